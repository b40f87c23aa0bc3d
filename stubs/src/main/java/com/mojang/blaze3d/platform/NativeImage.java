// Stand-in for Blaze3D's NativeImage: an RGBA image (ABGR ints, as the game packs them) written as PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean calloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** setPixelRGBA (ABGR) */
    public void m_84988_(int x, int y, int abgr) {
        pixels[y * width + x] = abgr;
    }

    /** writeToFile */
    public void m_85066_(Path path) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < pixels.length; i++) {
            int abgr = pixels[i];
            image.setRGB(i % width, i / width, abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | abgr >> 16 & 0xFF);
        }
        ImageIO.write(image, "png", path.toFile());
    }

    /**
     * This stub frees nothing; Blaze3D's close releases the image's native memory.
     */
    @Override
    public void close() {
    }
}
