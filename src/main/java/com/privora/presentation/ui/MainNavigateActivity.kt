/*
 * Hosts the navigation graph layout and can lay one lazily created LoadingFragment over
 * android.R.id.content. showLoadingFragment adds that overlay only on a show request with
 * firstInit set while it is not yet added. It removes the overlay only while it is added, so
 * repeated calls never add or remove it twice.
 */
package com.privora.presentation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.dialog.LoadingFragment
import com.privora.R

class MainNavigateActivity : AppCompatActivity() {

    private val loadingFragment by lazy { LoadingFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_navigate)
        // Throws if the navigation host has no NavController attached
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    fun showLoadingFragment(show: Boolean, firstInit: Boolean) {
        when (show) {
            true -> {
                // A show request with firstInit false does nothing, even if the loader is not
                // showing.
                if (firstInit && !loadingFragment.isAdded) {
                    supportFragmentManager.beginTransaction().let {
                        it.add(android.R.id.content, loadingFragment, null)
                        it.commit()
                    }
                }
            }
            false -> {
                if (loadingFragment.isAdded) {
                    supportFragmentManager.beginTransaction().let {
                        it.remove(loadingFragment)
                        it.commit()
                    }
                }
            }
        }
    }
}
