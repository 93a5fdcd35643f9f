// Stand-in for PictureSelector v2 com.luck.picture.lib.listener.OnImageCompleteCallback (gone in v3); the app only names it as a parameter type of its own ImageEngine interface.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
}
