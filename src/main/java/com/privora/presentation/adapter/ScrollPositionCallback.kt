package com.privora.presentation.adapter

import app.ui.adapter.CategoriesAdapter

/**
 * A plain function type, so it can be passed wherever a (String?, Int) -> Unit is expected.
 */
class ScrollPositionCallback(val adapter: CategoriesAdapter) : Function2<String?, Int, Unit> {
    /**
     * Each call overwrites the position stored for uid, so a repeated uid keeps its last position.
     */
    override fun invoke(uid: String?, position: Int) {
        adapter.scrollPositions[uid] = position
    }
}
