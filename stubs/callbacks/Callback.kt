/* Thin stand-in under the decompiled name (GAPS decision 10): a type alias of Function0. */
package callbacks

typealias Callback = () -> Any?
