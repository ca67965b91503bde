package com.privora.presentation.adapter

import app.scope.ui.adapter.CategoryCounts

class CategoriesRVAdapterOnBindViewHolder1(val counts: CategoryCounts) : Function2<String, Int, Unit> {
    /**
     * Each call overwrites the count stored for uid, so a repeated uid keeps its last count.
     */
    override fun invoke(uid: String, count: Int) {
        counts.values[uid] = count
    }
}
