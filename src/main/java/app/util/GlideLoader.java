/*
 * Thin wrappers that start a Glide load tied to the image view's lifecycle and show the result in
 * that view.
 */
package app.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoader {

    //加载网络图片，加载中和失败时显示占位图
    public static void loadWithPlaceholder(ImageView imageView, String url, int placeholderRes) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    //加载本地资源图片
    public static void loadResource(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }
}
