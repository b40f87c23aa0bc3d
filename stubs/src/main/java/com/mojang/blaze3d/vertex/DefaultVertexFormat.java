// Stand-in for Blaze3D's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

/**
 * Formats here are names only, with no vertex elements.
 */
public final class DefaultVertexFormat {
    /** BLOCK */
    public static final VertexFormat f_85812_ = new VertexFormat("block");
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
    /** POSITION_TEX */
    public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
    /** POSITION_COLOR_NORMAL */
    public static final VertexFormat f_166851_ = new VertexFormat("position_color_normal");

    private DefaultVertexFormat() {
    }
}
