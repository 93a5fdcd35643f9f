/*
 * Uploads images to a fixed endpoint and gathers batch results in order. Each load overload checks
 * the file, then calls SkyHttpUtil.uploadFile with its index or id as the tag. It turns the
 * outcome into a URL, a failure or a percentage for an UpLoadCallBack. The batch methods start one
 * load per path and count completions in shared static state. Once every path has reported, they
 * hand the URLs to ImageUpCallBack in path order, leaving out failed ones.
 */
package com.teltavia.common_core.network.fileUpload;

import android.text.TextUtils;
import android.util.SparseArray;

import com.teltavia.common_core.network.ServiceData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpLoadImage {

    /**
     * Batch state shared by both batch methods: results keyed by path index, and the number of
     * paths finished. Each batch clears them at its start, so a batch started while another runs
     * resets the other's results.
     */
    public static SparseArray<String> sparseArray = new SparseArray<>();

    public static int count = 0;

    /**
     * Tags the upload with index, which returns as an Integer tag in onSuccess and onFailure. A
     * missing file's failure is reported synchronously, before load returns.
     */
    public static void load(int index, String picPath, String fileType, final UpLoadCallBack callback) {
        // A null path sends nothing and never calls back, so a batch containing one never
        // completes. A path that does not exist sends nothing and is reported as a failure.
        if (picPath == null) {
            return;
        }
        File picFile = new File(picPath);
        boolean dirExists = picFile.exists();
        if (!dirExists && callback != null) {
            callback.onFailure(index);
        }

        if (dirExists) {
            SkyHttpUtil.uploadFile("/crm/app/contacts/uploadFile", index, picFile, fileType, new HandleListener<ServiceData<String>>() {
                @Override
                public void onSuccess(ServiceData<String> orderResultModel, Object tag) {
                    if (callback != null) {
                        // The ServiceData payload is passed on as the image URL.
                        String data = orderResultModel.getData();
                        callback.onSuccess(data, tag);
                    }
                }

                @Override
                public void onFailure(int status, Object tag) {
                    if (callback != null) {
                        callback.onFailure(tag);
                    }
                }

                @Override
                public void onProgress(long total, long progress, boolean done) {
                    super.onProgress(total, progress, done);
                    // progress is bytes still unsent, so 100 minus its share of total is the share
                    // done, in whole-number long arithmetic. For total 5000 and 2952 unsent:
                    // 2952*100/5000 = 59, giving 41. The check also keeps total nonzero in the
                    // division. It skips the last chunk, which leaves 0 unsent, so 100 is never
                    // reported.
                    if (progress > 0) {
                        float percent = 100 - (progress * 100 / total);
                        if (callback != null) {
                            callback.progress(percent);
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            });
        }
    }

    /**
     * Same steps as the index overload, but the tag is the String id, so cancelRequest(id) can
     * match this upload while it runs.
     */
    public static void load(String id, String picPath, String fileType, final UpLoadCallBack callback) {
        if (picPath == null) {
            return;
        }
        File picFile = new File(picPath);
        boolean dirExists = picFile.exists();
        if (!dirExists && callback != null) {
            callback.onFailure(id);
        }

        if (dirExists) {
            SkyHttpUtil.uploadFile("/crm/app/contacts/uploadFile", id, picFile, fileType, new HandleListener<ServiceData<String>>() {
                @Override
                public void onSuccess(ServiceData<String> orderResultModel, Object tag) {
                    if (callback != null) {
                        String data = orderResultModel.getData();
                        callback.onSuccess(data, tag);
                    }
                }

                @Override
                public void onFailure(int status, Object tag) {
                    if (callback != null) {
                        callback.onFailure(tag);
                    }
                }

                @Override
                public void onProgress(long total, long progress, boolean done) {
                    super.onProgress(total, progress, done);
                    if (progress > 0) {
                        float percent = 100 - (progress * 100 / total);
                        if (callback != null) {
                            callback.progress(percent);
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            });
        }
    }

    public static void cancelRequest(String tag) {
        SkyHttpUtil.cancel(tag);
    }

    // 多张上传图片(带索引的，如果顺序打乱会按照索引进行排序)
    public static void upLoadImage(final List<String> picPath, String fileType, final ImageUpCallBack callback) {
        // Starts every upload at once and they may finish in any order, so results are stored by
        // index. An empty list starts nothing and never calls callBackListener.
        sparseArray.clear();
        count = 0;
        for (int i = 0; i < picPath.size(); i++) {
            final int finalI = i;
            UpLoadImage.load(finalI, picPath.get(finalI), fileType, new UpLoadCallBack() {
                @Override
                public void onSuccess(String imgUrl, Object tag) {
                    // Success and failure both count, so the batch ends once every path has
                    // reported either way.
                    count++;
                    if (tag instanceof Integer) {
                        sparseArray.put((Integer) tag, imgUrl);
                        // currentIndex is the 1-based position of the path that just finished, not
                        // how many have finished: if index 2 of three finishes first, this gets
                        // (3, 3).
                        callback.onUpLoadPicIndex((Integer) tag + 1, picPath.size());
                    }

                    if (count == picPath.size() && callback != null) {
                        List<String> results = new ArrayList<String>();
                        // Every index 0 to n-1 now has a key, with failures holding null, so
                        // walking keys 0 to size-1 visits paths in order while empty entries are
                        // dropped. For three paths where index 1 failed, the list holds the URLs
                        // of indexes 0 and 2.
                        for (int k = 0; k < sparseArray.size(); k++) {
                            String tempUrl = sparseArray.get(k);
                            if (!TextUtils.isEmpty(tempUrl)) {
                                results.add(tempUrl);
                            }
                        }
                        callback.callBackListener(results);
                    }
                }

                @Override
                public void onFailure(Object tag) {
                    count++;

                    if (tag instanceof Integer) {
                        // Storing null keeps this index as a key, so the walk below still spans
                        // every path.
                        sparseArray.put((Integer) tag, null);
                        callback.onUpLoadPicIndex((Integer) tag + 1, picPath.size());
                    }
                    if (count == picPath.size() && callback != null) {
                        List<String> results = new ArrayList<String>();

                        for (int k = 0; k < sparseArray.size(); k++) {
                            String tempUrl = sparseArray.get(k);
                            if (!TextUtils.isEmpty(tempUrl)) {
                                results.add(tempUrl);
                            }
                        }
                        callback.callBackListener(results);
                    }
                }

                @Override
                public void progress(Float progress) {
                }

            });
        }
    }

    /**
     * Runs the same steps as upLoadImage and shares its static state, so running both together
     * resets each other's results.
     */
    public static void upLoadImageStr(final List<String> picPath, String fileType, final ImageUpCallBack callback) {
        sparseArray.clear();
        count = 0;
        for (int i = 0; i < picPath.size(); i++) {
            final int finalI = i;
            UpLoadImage.load(finalI, picPath.get(finalI), fileType, new UpLoadCallBack() {
                @Override
                public void onSuccess(String imgUrl, Object tag) {
                    count++;
                    if (tag instanceof Integer) {
                        sparseArray.put((Integer) tag, imgUrl);
                        callback.onUpLoadPicIndex((Integer) tag + 1, picPath.size());
                    }

                    if (count == picPath.size() && callback != null) {
                        List<String> results = new ArrayList<String>();
                        for (int k = 0; k < sparseArray.size(); k++) {
                            String tempUrl = sparseArray.get(k);
                            if (!TextUtils.isEmpty(tempUrl)) {
                                results.add(tempUrl);
                            }
                        }
                        callback.callBackListener(results);
                    }
                }

                @Override
                public void onFailure(Object tag) {
                    count++;

                    if (tag instanceof Integer) {
                        sparseArray.put((Integer) tag, null);
                        callback.onUpLoadPicIndex((Integer) tag + 1, picPath.size());
                    }
                    if (count == picPath.size() && callback != null) {
                        List<String> results = new ArrayList<String>();

                        for (int k = 0; k < sparseArray.size(); k++) {
                            String tempUrl = sparseArray.get(k);
                            if (!TextUtils.isEmpty(tempUrl)) {
                                results.add(tempUrl);
                            }
                        }
                        callback.callBackListener(results);
                    }
                }

                @Override
                public void progress(Float progress) {
                }

            });
        }
    }

    /**
     * Appends a comma after every URL, the last included: [a, b] gives a,b,. A null or empty list
     * gives an empty string.
     */
    public static String getPicUrl(List<String> picUrls) {
        if (picUrls == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < picUrls.size(); i++) {
            stringBuffer.append(picUrls.get(i)).append(",");
        }
        return stringBuffer.substring(0, stringBuffer.length());
    }


    /**
     * Per-file callback from load: progress is a percentage done, and tag is the index or id given
     * to load.
     */
    public interface UpLoadCallBack {
        void progress(Float p);

        void onSuccess(String imgUrl, Object tag);

        void onFailure(Object tag);
    }

    /**
     * callBackListener fires once per batch, when every path has reported; onUpLoadPicIndex fires
     * after each one.
     */
    public interface ImageUpCallBack {
        public void callBackListener(List<String> imgUrls);

        public void onUpLoadPicIndex(int currentIndex, int totalIndex);
    }
}
