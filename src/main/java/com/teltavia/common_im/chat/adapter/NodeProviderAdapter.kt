package com.teltavia.common_im.chat.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * BRVAH 3 offers a provider's adapter only through getAdapter(); the providers of this package
 * read it as a property.
 */
internal val BaseNodeProvider.adapter: BaseNodeAdapter?
    get() = getAdapter()
