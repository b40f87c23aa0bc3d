// Stand-in for Minecraft's NonNullList: a list that refuses nulls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) {
        this.list = list;
    }

    /** create */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>(new ArrayList<>());
    }

    /** withSize */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        // Both factories here fill a growable list and keep no default, so clear() empties it,
        // while Minecraft's give a fixed-size list that clear() refills with the default.
        return new NonNullList<>(new ArrayList<>(java.util.Collections.nCopies(size, fill)));
    }

    /** of(default, elements) */
    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E fill, E... elements) {
        Objects.requireNonNull(fill);
        return new NonNullList<>(new ArrayList<>(Arrays.asList(elements)));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, Objects.requireNonNull(element));
    }

    @Override
    public void add(int index, E element) {
        list.add(index, Objects.requireNonNull(element));
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
