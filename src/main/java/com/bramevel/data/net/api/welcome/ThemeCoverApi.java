/*
 * Refreshes the cached theme cover. It requests the current ThemeAdModel, then stores it under the
 * cache key "cache_file_themeCoverPage" or deletes that entry. It then downloads each listed image
 * that is not already cached. The model request and the flatMap run on an io thread. Each image
 * download is its own subscription, so one failed download only prints its trace and leaves the
 * others running.
 */
package com.bramevel.data.net.api.welcome;

import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.common.DownloadApi;
import com.bramevel.domain.beans.jsonreceive.ThemeAdModel;
import com.bramevel.host.LoadingView;
import com.bramevel.util.CacheUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public class ThemeCoverApi {

    public static void getThemeCover(final LoadingView requestInterface) {
        // If the request completes without an item, a new ThemeAdModel stands in, so the flatMap
        // below still runs once.
        ApiClient.createApi(ThemeApi.class)
                .getThemeCoverPage(requestInterface)
                .defaultIfEmpty(new ThemeAdModel())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ThemeAdModel, Flowable<String>>() {
                    @Override public Flowable<String> apply(ThemeAdModel themeAdModel) {
                        // no theme: drop the cached one
                        if (themeAdModel == null || themeAdModel.getThemeId() == 0) {
                            CacheUtils.delete("cache_file_themeCoverPage");
                            // The consumer's isEmpty check filters out this empty string, so
                            // nothing is downloaded.
                            return Flowable.just("");
                        }

                        CacheUtils.saveObject("cache_file_themeCoverPage", themeAdModel);
                        return Flowable.fromArray(themeAdModel.getImages());
                    }
                })
                .subscribe(new Consumer<String>() {
                    // Cache file names come from StringUtils.toFileName, the same name the save
                    // below uses, so a later run skips images already stored.
                    @Override public void accept(final String imageUrl) {
                        // download only images that are not cached yet
                        if (StringUtils.isEmpty(imageUrl) || CacheUtils.exists(StringUtils.toFileName(imageUrl))) {
                            return;
                        }

                        DownloadApi.download(requestInterface, imageUrl).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                .subscribe(new Consumer<InputStream>() {
                                    @Override public void accept(InputStream inputStream) {
                                        CacheUtils.saveStream(StringUtils.toFileName(imageUrl), inputStream);
                                    }
                                }, Throwable::printStackTrace);
                    }
                }, Throwable::printStackTrace);
    }


}
