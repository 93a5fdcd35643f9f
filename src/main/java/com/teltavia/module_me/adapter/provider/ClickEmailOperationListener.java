/*
 * Callbacks for clicks on the three email operation node types, each receiving the clicked node
 * and its position.
 */
package com.teltavia.module_me.adapter.provider;

import org.jetbrains.annotations.NotNull;

public interface ClickEmailOperationListener {

    void clickEmailFirstListener(@NotNull FirstEmailOperationNode node, int position);

    void clickEmailSecondListener(@NotNull SecondEmailOperationNode node, int position);

    void clickEmailThirdListener(@NotNull ThirdEmailOperationNode node, int position);
}
