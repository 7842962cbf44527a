/*
 * The merged mapper consults every mapper added to it; only com.ralretix.core's mapper is added
 * here.
 */
package androidx.databinding

/** What DataBindingUtil asks for layouts and bindings; the data binding compiler generates it, which doesn't run under Maven. */
class DataBinderMapperImpl : MergedDataBinderMapper() {
    init {
        addMapper(com.ralretix.core.DataBinderMapperImpl())
    }
}
