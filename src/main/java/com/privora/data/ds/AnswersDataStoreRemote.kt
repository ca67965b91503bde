/*
 * Exposes an AnswersRemote that is fetched from Koin on its first use.
 */
package com.privora.data.ds

import com.privora.data.AnswersRemote
import app.di.ReaderScope
import org.koin.core.get

class AnswersDataStoreRemote : ReaderScope {

    private val remoteLazy = lazy<AnswersRemote> { get() }
    val remote by remoteLazy

}
