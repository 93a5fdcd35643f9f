// Stand-in for PictureSelector v2 com.luck.picture.lib.listener.OnItemClickListener (gone in v3): a tap on a picture grid item.
package com.luck.picture.lib.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
