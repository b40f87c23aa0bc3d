// Stand-in for GTCEu's RecipeCapability: a kind of recipe content (items, fluids, EU) and how to copy it.
package com.gregtechceu.gtceu.api.capability.recipe;

import com.gregtechceu.gtceu.api.recipe.content.ContentModifier;

public abstract class RecipeCapability<T> {
    public final String name;
    public final Class<T> type;

    protected RecipeCapability(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Only casts here; GTCEu hands the object to the capability's serializer, which may convert
     * it.
     */
    @SuppressWarnings("unchecked")
    public T of(Object content) {
        return (T) content;
    }

    public abstract T copyInner(T content);

    public abstract T copyWithModifier(T content, ContentModifier modifier);

    public Object copyContent(Object content) {
        return copyInner(of(content));
    }

    public Object copyContent(Object content, ContentModifier modifier) {
        return copyWithModifier(of(content), modifier);
    }

    @Override
    public String toString() {
        return name;
    }
}
