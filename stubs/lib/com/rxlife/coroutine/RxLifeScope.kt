/*
 * Stand-in for rxlife-coroutine's RxLifeScope, which no registry here serves: launch runs the block
 * on the main thread; an error inside it is printed instead of ending the app.
 */
package com.rxlife.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RxLifeScope {
    private val scope: CoroutineScope = MainScope()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
