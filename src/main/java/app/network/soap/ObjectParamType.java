/*
 * Describes a type whose raw type is elementClass itself, with elementClass as its sole argument,
 * so Gson picks the adapter for that class and parses a single object.
 */
package app.network.soap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ObjectParamType<T> implements ParameterizedType {

    public Class<T> elementClass;

    public ObjectParamType(Class<T> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        // The raw type is the element class itself, not a container, which is what makes Gson
        // parse one object.
        return elementClass;
    }
}
