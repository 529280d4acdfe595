/*
 * Finds data in Glide's disk cache for a list of source keys and starts the first fetcher that can
 * load the cached file. startNext walks cacheKeys using sourceIdIndex, and for each key that has a
 * cache file it tries that file's model loaders in order using modelLoaderIndex. The started
 * fetcher reports back through onDataReady or onLoadFailed, and both forward to cb with the
 * disk-cache data source. The indices persist between calls, so a later startNext resumes after
 * the loader or key last tried.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DataFetcherGenerator;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.pool.GlideTrace;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

	public final List<Key> cacheKeys;

	public final DecodeContext helper;

	public final DataFetcherGenerator.FetcherReadyCallback cb;

	/**
	 * Starts at -1 so that the first increment in startNext selects key 0.
	 */
	public int sourceIdIndex = -1;

	public Key sourceKey;

	public List<ModelLoader<File, ?>> modelLoaders;

	public int modelLoaderIndex;

	public volatile ModelLoader.LoadData<?> loadData;

	public File cacheFile;

	public DataCacheGenerator(DecodeContext paramDecodeHelper, DataFetcherGenerator.FetcherReadyCallback paramFetcherReadyCallback) {
		this.cacheKeys = paramDecodeHelper.getCacheKeys();
		this.helper = paramDecodeHelper;
		this.cb = paramFetcherReadyCallback;
	}

	public DataCacheGenerator(List<Key> paramList, DecodeContext paramDecodeHelper, DataFetcherGenerator.FetcherReadyCallback paramFetcherReadyCallback) {
		this.cacheKeys = paramList;
		this.helper = paramDecodeHelper;
		this.cb = paramFetcherReadyCallback;
	}

	@Override
	public boolean startNext() {
		GlideTrace.beginSection("DataCacheGenerator.startNext");
		try {
			while (true) {
				List<ModelLoader<File, ?>> localList = this.modelLoaders;
				// While the current cache file still has untried loaders, they are tried before
				// moving to another key.
				if ((localList != null) && (this.modelLoaderIndex < localList.size())) {
					this.loadData = null;
					boolean bool = false;
					// Stops at the first loader whose load data is non-null and has a decode path
					// for its data class. If the file's remaining loaders all fail, false is
					// returned; the next call then finds the index at the end and moves on to the
					// next key.
					while (!bool && this.modelLoaderIndex < this.modelLoaders.size()) {
						ModelLoader<File, ?> modelLoader = this.modelLoaders.get(this.modelLoaderIndex++);
						File file2 = this.cacheFile;
						DecodeContext helper = this.helper;
						this.loadData = modelLoader.buildLoadData(file2, helper.width, helper.height, helper.options);
						if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
							this.loadData.fetcher.loadData(this.helper.priority, this);
							bool = true;
						}
					}
					return bool;
				}
				// Move on to the next source key that has a cached file.
				if (++this.sourceIdIndex >= this.cacheKeys.size()) {
					return false;
				}
				Key key = this.cacheKeys.get(this.sourceIdIndex);
				DataCacheKey dataCacheKey = new DataCacheKey(key, this.helper.signature);
				// The signature is part of the lookup key, and a null file means nothing is cached
				// for this key, so the loop advances to the next key.
				File cache2 = this.helper.getDiskCache().get(dataCacheKey);
				this.cacheFile = cache2;
				if (cache2 != null) {
					this.sourceKey = key;
					this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(cache2);
					this.modelLoaderIndex = 0;
				}
			}
		}
		finally {
			GlideTrace.endSection();
		}
	}

	@Override
	public void cancel() {
		ModelLoader.LoadData<?> localLoadData = this.loadData;
		if (localLoadData != null) {
			localLoadData.fetcher.cancel();
		}
	}

	@Override
	public void onDataReady(Object data) {
		// The source key is passed both as the key and as the original key.
		this.cb.onDataFetcherReady(this.sourceKey, data, this.loadData.fetcher, DataSource.DATA_DISK_CACHE, this.sourceKey);
	}

	@Override
	public void onLoadFailed(@NonNull Exception e) {
		this.cb.onDataFetcherFailed(this.sourceKey, e, this.loadData.fetcher, DataSource.DATA_DISK_CACHE);
	}

}
