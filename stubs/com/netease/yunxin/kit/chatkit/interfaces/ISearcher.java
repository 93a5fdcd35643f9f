// Stand-in for the NetEase IM UIKit (com.netease.yunxin.kit.chatkit.interfaces.ISearcher).
package com.netease.yunxin.kit.chatkit.interfaces;

import com.netease.nimlib.sdk.search.model.RecordHitInfo;

public interface ISearcher {
    /**
     * Where query occurs in target, null when it does not.
     */
    RecordHitInfo search(String target, String query);
}
