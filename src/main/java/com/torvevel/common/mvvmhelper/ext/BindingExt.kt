package com.torvevel.common.mvvmhelper.ext

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The first type argument of this object's generic superclasses that is a subclass of type,
 * searched from the object's own class upwards.
 */
fun Any.genericClass(type: Class<*>): Class<*>? {
    var clazz: Class<*>? = javaClass
    while (clazz != null && clazz != Any::class.java) {
        val superType = clazz.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach {
                if (it is Class<*> && type.isAssignableFrom(it)) return it
            }
        }
        clazz = clazz.superclass
    }
    return null
}

/**
 * Hands the ViewBinding class named in this object's generic superclass to block and returns
 * what block makes of it.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.bindingClass(block: (clazz: Class<VB>) -> VB): VB {
    val clazz = genericClass(ViewBinding::class.java)
        ?: throw IllegalStateException("${javaClass.name} names no ViewBinding class")
    return block(clazz as Class<VB>)
}
