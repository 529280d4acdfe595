/*
 * Wraps Class.getComponentType as a one-argument function reference, giving the element class of
 * an array class and null for any other class.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ComponentTypeFunction: FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0), Function1<Class<*>, Any?> {
    override fun invoke(p1: Class<*>): Class<*>? = p1.componentType

    companion object {
        @JvmField
        val instance = ComponentTypeFunction()
    }
}
