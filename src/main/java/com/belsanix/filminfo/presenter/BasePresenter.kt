/*
 * Base presenter that takes its log tag from the runtime class's simple name and requires
 * onDestroy.
 */
package com.belsanix.filminfo.presenter

/**
 * Description:所有 Presenter 的基类
 */
abstract class BasePresenter {

    protected open val TAG: String = this.javaClass.simpleName

    abstract fun onDestroy()
}
