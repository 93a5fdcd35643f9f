// Stand-in for PictureSelector v2 com.luck.picture.lib.PictureSelector (v3 moved it to basic.PictureSelector): the v2 gallery builder, answered by the system's content picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode as in SelectMimeType: 0 all, 1 images, 2 videos, 3 audio. */
    public GalleryModel openGallery(int chooseMode) {
        return new GalleryModel(activity, chooseMode);
    }

    /**
     * The v2 options. Those of v2's own picker screen (theme, grid, preview, compression, camera,
     * crop) have no counterpart in the system picker used here and are accepted as they are.
     */
    public static final class GalleryModel {
        private final Activity activity;
        private final int chooseMode;
        private int maxSelectNum = 9;
        private boolean gif = true;

        GalleryModel(Activity activity, int chooseMode) {
            this.activity = activity;
            this.chooseMode = chooseMode;
        }

        public GalleryModel theme(int themeStyleId) {
            return this;
        }

        public GalleryModel hideBottomControls(boolean hide) {
            return this;
        }

        public GalleryModel imageSpanCount(int spanCount) {
            return this;
        }

        public GalleryModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public GalleryModel previewImage(boolean preview) {
            return this;
        }

        public GalleryModel isAndroidQTransform(boolean transform) {
            return this;
        }

        public GalleryModel isCompress(boolean compress) {
            return this;
        }

        public GalleryModel compressQuality(int quality) {
            return this;
        }

        public GalleryModel useCustomCamera(boolean custom) {
            return this;
        }

        public GalleryModel isGif(boolean gif) {
            this.gif = gif;
            return this;
        }

        public GalleryModel imageFormat(String suffix) {
            return this;
        }

        public GalleryModel cutOutQuality(int quality) {
            return this;
        }

        public GalleryModel enableCrop(boolean crop) {
            return this;
        }

        /** Opens the picker; the chosen items come back to the activity's onActivityResult under requestCode. */
        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            switch (chooseMode) {
                case 1:
                    intent.setType("image/*");
                    if (!gif) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
                    }
                    break;
                case 2:
                    intent.setType("video/*");
                    break;
                case 3:
                    intent.setType("audio/*");
                    break;
                default:
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                    break;
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        }
    }
}
