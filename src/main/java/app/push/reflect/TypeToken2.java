/*
 * Captures a generic type at runtime, either from the type argument an anonymous subclass passes
 * or from a given Type. Both constructors canonicalize the type with Gson's internal helpers and
 * cache its raw class and hash code. Equality compares the canonical types, so two tokens for the
 * same type are equal however they were built.
 */
package app.push.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken2<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int cachedHashCode;

    public TypeToken2() {
        this.type = capture(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.cachedHashCode = type.hashCode();
    }

    // Reads the type argument that a subclass passes to TypeToken2.
    public static Type capture(Class<?> typeTokenClass) {
        Type superClass = typeTokenClass.getGenericSuperclass();
        // A subclass that names no type argument has a plain Class as its superclass, so there is
        // no argument to read.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType)superClass;
        // Index 0 is TypeToken2's single type parameter.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken2 && $Gson$Types.equals(this.type, ((TypeToken2) o).type);
    }


    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }


    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
    public TypeToken2(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }
}
