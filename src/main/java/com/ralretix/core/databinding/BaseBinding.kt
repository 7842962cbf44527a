/*
 * A ViewDataBinding base that tracks one dirty flag. Setters and changes of observed fields set
 * the flag and request a rebind, and executeBindings clears it and calls bind(), so subclasses
 * need to override only bind().
 */
package com.ralretix.core.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Alternative names for three of the bindings in BoundBindings.kt.
 */
typealias DealProductDetailBinding = FragmentDealProductDetailBinding
typealias GiftItemBinding = ItemGiftDetailBinding
typealias VideoItemBinding = ItemVideoAttentionBinding

/**
 * What the data binding compiler generates for a layout, written by hand because it doesn't run
 * under Maven. A binding with variables shows them in bind(), which runs on the next frame after a
 * change; localFieldCount is the number of LiveData it observes.
 */
abstract class BaseBinding(component: DataBindingComponent?, root: View, localFieldCount: Int = 0) :
    ViewDataBinding(component, root, localFieldCount) {
    /**
     * Starts true, so the first executeBindings runs bind().
     */
    private var dirty = true

    init {
        root.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }

    /**
     * No variable ids are accepted; values go in through the subclasses' own setters.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun executeBindings() {
        // dirty is read and cleared under one lock before bind() runs, so a change marked during
        // bind() triggers another pass.
        if (synchronized(this) { dirty.also { dirty = false } }) bind()
    }

    protected open fun bind() {}
}
