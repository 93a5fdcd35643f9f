// Stand-in for the Baidu search SDK (com.baidu.mapapi.search.sug.SuggestionResult).
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    public static class SuggestionInfo implements Parcelable {
        /** The suggested place's name. */
        public String key;
        public String address;
        public LatLng pt;

        public SuggestionInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(address);
            dest.writeParcelable(pt, flags);
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel source) {
                SuggestionInfo info = new SuggestionInfo();
                info.key = source.readString();
                info.address = source.readString();
                info.pt = source.readParcelable(LatLng.class.getClassLoader());
                return info;
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
