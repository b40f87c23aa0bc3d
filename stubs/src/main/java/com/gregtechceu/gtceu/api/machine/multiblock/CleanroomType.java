// Stand-in for GTCEu's CleanroomType: the kinds of cleanroom a recipe can require.
package com.gregtechceu.gtceu.api.machine.multiblock;

public class CleanroomType {
    public static final CleanroomType CLEANROOM = new CleanroomType("cleanroom", "gtceu.recipe.cleanroom.display_name");
    public static final CleanroomType STERILE_CLEANROOM = new CleanroomType("sterile_cleanroom",
            "gtceu.recipe.cleanroom_sterile.display_name");

    private final String name;
    private final String translationKey;

    /**
     * No name registry here; GTCEu's constructor throws on a duplicate name.
     */
    public CleanroomType(String name, String translationKey) {
        this.name = name;
        this.translationKey = translationKey;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    @Override
    public String toString() {
        return name;
    }
}
