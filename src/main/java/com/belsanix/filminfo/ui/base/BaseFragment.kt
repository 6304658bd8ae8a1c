/*
 * Gives each list fragment a presenter, made when its view is created, together with a layout, a
 * view setup step and a one-time hook for a lazy first load. checkFirstVisible runs both after the
 * view is created and whenever the visibility hint changes. It fires onFragmentFirstVisible only
 * when the view exists and the hint is true. handleError logs and toasts failures, and the
 * presenter's onDestroy runs when the fragment is destroyed.
 */
package com.belsanix.filminfo.ui.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belsanix.filminfo.presenter.BasePresenter

/**
 * Description:所有 Fragment 的基类. onFragmentFirstVisible runs once, when the view is first shown.
 */
abstract class BaseFragment<P : BasePresenter> : Fragment() {

    protected val TAG: String = javaClass.simpleName
    var presenter: P? = null
    /**
     * Cleared on the first firing and never reset, so the hook runs once per fragment instance,
     * even if the view is recreated.
     */
    private var firstVisible = true

    abstract fun getResourceId(): Int

    abstract fun initView(view: View)

    abstract fun onFragmentFirstVisible()

    abstract fun getPresenterInstance(): P

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter = getPresenterInstance()
        // initView runs before onViewCreated, so views set up there already exist when
        // onFragmentFirstVisible fires.
        return inflater.inflate(getResourceId(), container, false).also { initView(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        checkFirstVisible()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can change before the view exists, for example when a pager sets it early; the
        // view check then defers the hook to onViewCreated.
        checkFirstVisible()
    }

    private fun checkFirstVisible() {
        if (firstVisible && userVisibleHint && view != null) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    fun handleError(throwable: Throwable?) {
        Log.e(TAG, "request failed", throwable)
        // activity is null once the fragment is detached, and the toast is then skipped.
        activity?.let { Toast.makeText(it, throwable?.message, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
