/*
 * An open Fragment type that this package's fragments extend.
 */
package com.store.core.fragments

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
