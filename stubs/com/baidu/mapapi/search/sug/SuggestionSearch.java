// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.sug.SuggestionSearch): answers from the crm.location place (see LocalPlace).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.LocalPlace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * The configured place is suggested when its address contains the keyword (ignoring case);
     * otherwise nothing is.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
        String address = LocalPlace.address();
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (!keyword.isEmpty() && address.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = address;
            info.address = address;
            info.pt = LocalPlace.latLng();
            suggestions.add(info);
        }
        LocalPlace.answer(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(new SuggestionResult(suggestions));
            }
        });
        return true;
    }

    /**
     * Results still on their way are dropped.
     */
    public void destroy() {
        listener = null;
    }
}
