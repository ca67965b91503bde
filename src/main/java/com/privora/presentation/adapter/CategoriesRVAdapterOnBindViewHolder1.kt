package com.privora.presentation.adapter

import app.ui.adapter.CategoriesAdapter

class CategoriesRVAdapterOnBindViewHolder1(val counts: CategoriesAdapter) : Function2<String?, Int, Unit> {
    /**
     * Each call overwrites the count stored for uid, so a repeated uid keeps its last count.
     */
    override fun invoke(uid: String?, count: Int) {
        counts.scrollPositions[uid] = count
    }
}
