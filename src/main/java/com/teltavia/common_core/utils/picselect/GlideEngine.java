package com.teltavia.common_core.utils.picselect;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.teltavia.common_core.R;
import com.teltavia.common_core.utils.DensityUtil;

/**
 * Lets PictureSelector load its thumbnails, previews and album covers with Glide. Requests for an
 * activity that is finishing or destroyed are skipped, since Glide would throw for them.
 */
public class GlideEngine implements ImageEngine {

	private static GlideEngine instance;

	private GlideEngine() {
	}

	public static synchronized GlideEngine createGlideEngine() {
		if (instance == null) {
			instance = new GlideEngine();
		}
		return instance;
	}

	/**
	 * The full image for the preview page, at its own size.
	 */
	@Override
	public void loadImage(Context context, String url, ImageView imageView) {
		if (!ImageLoaderUtils.assertValidRequest(context)) {
			return;
		}
		Glide.with(context).load(url).into(imageView);
	}

	@Override
	public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
		if (!ImageLoaderUtils.assertValidRequest(context)) {
			return;
		}
		Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
	}

	/**
	 * A small cropped cover with rounded corners for the album list.
	 */
	@Override
	public void loadAlbumCover(Context context, String url, ImageView imageView) {
		if (!ImageLoaderUtils.assertValidRequest(context)) {
			return;
		}
		Glide.with(context)
				.asBitmap()
				.load(url)
				.override(180, 180)
				.sizeMultiplier(0.5f)
				.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(8f)))
				.placeholder(R.drawable.image_default)
				.into(imageView);
	}

	/**
	 * A cropped 200 x 200 thumbnail for the selection grid.
	 */
	@Override
	public void loadGridImage(Context context, String url, ImageView imageView) {
		if (!ImageLoaderUtils.assertValidRequest(context)) {
			return;
		}
		Glide.with(context)
				.load(url)
				.override(200, 200)
				.centerCrop()
				.placeholder(R.drawable.image_default)
				.into(imageView);
	}

	@Override
	public void pauseRequests(Context context) {
		Glide.with(context).pauseRequests();
	}

	@Override
	public void resumeRequests(Context context) {
		Glide.with(context).resumeRequests();
	}

}
