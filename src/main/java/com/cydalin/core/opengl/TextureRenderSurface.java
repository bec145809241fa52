/*
 * Draws a texture as a full quad into framebuffer 0, meaning whatever surface is current on the
 * context, using the texture coordinates passed to the base constructor. It reads nothing back, so
 * drawFrame always returns null. testOutput writes the held pixel buffer, if there is one, as a
 * numbered PNG under the DCIM/test directory of external storage.
 */
package com.cydalin.core.opengl;

import android.opengl.GLES20;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextureRenderSurface extends TextureRender {
    private static final boolean DEBUG_EXPORT = false;
    private static final String DEBUG_FILES_DIR = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/DCIM/test";

    private int sDecodeCount = 0;
    private ByteBuffer mPixelBuf;

    public TextureRenderSurface() {
        // One texture coordinate pair for each of the four triangle-strip vertices, in the same
        // order as the vertex buffer.
        super(null, new float[]{
                0.0f, 1.0f,
                1.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 0.0f,
        });
    }

    @Override
    public ByteBuffer drawFrame(int texId, int width, int height) {
        int alignW, alignH;
        alignW = getAlignedWidth(width);
        alignH = getAlignedHeight(height);

        // 1. bind the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The viewport uses the aligned size from the inherited alignment methods, not the raw
        // frame size.
        GLES20.glViewport(0, 0, alignW, alignH);

        // 2. run.
        mProgram.use();
        checkGlError("glUseProgram");

        // active and bind texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(muTextureHandle, 2);

        // vertex positions
        ((Buffer) mVerticesBuffer).position(0);
        GLES20.glVertexAttribPointer(maPositionHandle, 3, GLES20.GL_FLOAT,
                false, VERTICES_STRIDE, mVerticesBuffer);
        checkGlError("glVertexAttribPointer maPosition");
        GLES20.glEnableVertexAttribArray(maPositionHandle);
        checkGlError("glEnableVertexAttribArray maPositionHandle");


        // texture coordinates
        ((Buffer) mTexCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT,
                false, TEX_COORD_STRIDE, mTexCoordBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");
        GLES20.glEnableVertexAttribArray(maTextureHandle);
        checkGlError("glEnableVertexAttribArray maTextureHandle");

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");

        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GLES20.glDisableVertexAttribArray(maTextureHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glFlush();
        mProgram.reset();

        // Nothing is read back, so callers get no pixel data.
        return null;
    }

    public void testOutput(int width, int height) {
        // Nothing is written while no pixel buffer is held.
        if (mPixelBuf == null) {
            return;
        }

        // %02d pads the size and counter to at least two digits; larger values print in full.
        File outputFile = new File(
                DEBUG_FILES_DIR,
                String.format("TextureRenderSurface_%02dx%02d_%02d.png", width,
                        height, sDecodeCount));
        try {
            GlUtils.saveFrame(outputFile, mPixelBuf, width, height);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // The counter advances even when saving failed, so a failed frame leaves a gap in the file
        // numbering.
        sDecodeCount++;
    }
}
