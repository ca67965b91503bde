/*
 * Fetches categories from the remote source, which Koin provides on first use. It casts that
 * source to CategoryRemoteImpl and passes the codes through unchanged.
 */
package com.privora.data.ds

import com.privora.data.CategoryRemote
import com.privora.remote.CategoryRemoteImpl
import app.di.ProfileScope
import org.koin.core.get

class CategoryDataStoreRemote: ProfileScope {

    private val remoteLazy = lazy<CategoryRemote> { get() }
    private val remote by remoteLazy

    suspend fun getCategories(codes: List<String>?) = (remote as CategoryRemoteImpl).getCategories(codes)

}
