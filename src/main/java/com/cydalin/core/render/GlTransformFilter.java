/*
 * Draws an external OES texture onto a full-viewport quad with a GLES 2.0 program. The quad's
 * texture coordinates are rewritten on each draw from a caller-supplied sub-rectangle. init picks
 * one of two fragment shaders and resolves the attribute and sampler handles that renderTexture
 * later binds. In mp4a mode, output alpha is the blue channel of a texel shifted vertically by
 * uOffset, and rgb comes from the unshifted texel. All GL calls assume a context is current on the
 * calling thread, and init must run before renderTexture. testOutput writes mPixelBuf to a PNG
 * when that buffer is set.
 */
package com.cydalin.core.render;

import android.graphics.RectF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.Environment;
import android.util.Log;

import com.cydalin.core.opengl.GlProgram;
import com.cydalin.core.opengl.GlUtils;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Locale;

public class GlTransformFilter {

    private static final String TAG = "GlTransformFilter";
    /**
     * Passes the position through unchanged and forwards the per-vertex texture coordinate to the
     * fragment stage.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTextureCoord = aTextureCoord;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /**
     * Example: with uOffset 0.5 and vTextureCoord (0.2, 0.3), alpha is the blue of the texel at
     * (0.2, 0.8), and rgb comes from the texel at (0.2, 0.3).
     */
    private static final String FRAGMENT_SHADER_MP4A =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform float uOffset; \n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  float alpha = texture2D(sTexture, vec2(vTextureCoord.x, vTextureCoord.y + uOffset)).b;\n"
                    + "  vec4 color = texture2D(sTexture, vec2(vTextureCoord.x, vTextureCoord.y));"
                    + "  gl_FragColor = vec4(color.rgb, alpha);\n"
                    + "}\n";

    private static final String DEBUG_FILES_DIR = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/test";
    /**
     * Static, so the counter is shared by every instance; it is appended to file names so
     * successive dumps get distinct names.
     */
    private static int sDecodeCount = 0;
    private static final boolean DEBUG_EXPORT = false;

    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] VERTICES_MATRIX = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };


    /**
     * Default coordinates for the same corner order; put copies them into mTexCoordBuffer, so
     * later per-draw edits leave this array unchanged.
     */
    public static final float [] TEX_COORD = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };


    private static final int FLOAT_SIZE_BYTES = 4;
    /**
     * Eight bytes is two floats of four bytes each, so x,y pairs are tightly packed.
     */
    private static final int VERTICES_STRIDE = 8;
    private static final int TEX_COORD_STRIDE = 8;
    /**
     * Direct, native-order buffers, because glVertexAttribPointer reads client-side data from
     * native memory.
     */
    private final FloatBuffer mVerticesBuffer;
    private final FloatBuffer mTexCoordBuffer;


    private final GlProgram mProgram = new GlProgram();

    /**
     * Filled by bindHandle; each holds a location from the linked program.
     */
    private int maPositionHandle;
    private int maTextureHandle;
    private int muTextureHandle;

    private boolean mIsMp4a = false;
    private ByteBuffer mPixelBuf;

    public GlTransformFilter() {
        // The cast to Buffer makes position resolve to Buffer.position, avoiding the covariant
        // override added in Java 9. Rewinding after put makes GL read from the first float.
        mVerticesBuffer = ByteBuffer.allocateDirect(VERTICES_MATRIX.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) mVerticesBuffer.put(VERTICES_MATRIX)).position(0);

        mTexCoordBuffer = ByteBuffer.allocateDirect(TEX_COORD.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        ((Buffer) mTexCoordBuffer.put(TEX_COORD)).position(0);
    }


    /**
     * Each failed lookup throws a GLException carrying the glGetError code read just before it,
     * which can be GL_NO_ERROR when the name is simply absent. uOffset is not resolved here.
     */
    private void bindHandle() {
        maPositionHandle = mProgram.getAttribLocation("aPosition");
        int error = checkGlError("glGetAttribLocation aPosition");
        if (maPositionHandle == -1) {
            throw new GLException(error, "Could not get attrib location for aPosition");
        }

        maTextureHandle = mProgram.getAttribLocation("aTextureCoord");
        error = checkGlError("glGetAttribLocation aTextureCoord");
        if (maTextureHandle == -1) {
            throw new GLException(error, "Could not get attrib location for aTextureCoord");
        }

        muTextureHandle = mProgram.getUniformLocation("sTexture");
        error = checkGlError("glGetUniformLocation sTexture");
        if (muTextureHandle == -1) {
            throw new GLException(error, "Could not get uniform location for sTexture");
        }
    }

    /**
     * Reads one pending error flag and returns it, so callers can attach the code to an exception.
     */
    private static int checkGlError(String op) {
        int error;
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
        return error;
    }


    /**
     * bindHandle must follow create, because locations only exist once the program is linked.
     */
    private  void createProgram() throws GLException {
        mProgram.create(VERTEX_SHADER, mIsMp4a ? FRAGMENT_SHADER_MP4A : FRAGMENT_SHADER);
        bindHandle();
    }


    /**
     * The flag is stored before the program is built, since createProgram uses it to choose the
     * fragment shader.
     */
    public void init(boolean isMp4a) throws GLException{
        mIsMp4a = isMp4a;
        createProgram();
    }


    /**
     * texRect holds normalized texture coordinates. pixOffset is passed directly as uOffset, so it
     * is in texture units rather than pixels.
     */
    public void renderTexture(int textureId, RectF texRect, float pixWidth, float pixOffset) {
        // Blending is disabled before the early return, so even a skipped draw leaves blending
        // off. In mp4a mode the shader's alpha is written straight into the target.
        GLES20.glDisable(GLES20.GL_BLEND);
        if(textureId < 0){
            return;
        }

        mProgram.use();
        checkGlError("glUseProgram");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // The sampler uses unit 0, matching the glActiveTexture call above.
        GLES20.glUniform1i(muTextureHandle, 0);

        ((Buffer) mVerticesBuffer).position(0);
        GLES20.glVertexAttribPointer(maPositionHandle, 2, GLES20.GL_FLOAT, false, VERTICES_STRIDE, mVerticesBuffer);
        checkGlError("glVertexAttribPointer maPosition");

        GLES20.glEnableVertexAttribArray(maPositionHandle);
        checkGlError("glEnableVertexAttribArray maPositionHandle");


        ((Buffer) mTexCoordBuffer).position(0);

        // Map the requested sub-rectangle of the texture onto the quad corners
        mTexCoordBuffer.put(0, texRect.left);
        mTexCoordBuffer.put(2, texRect.right);
        mTexCoordBuffer.put(4, texRect.left);
        mTexCoordBuffer.put(6, texRect.right);

        // Bottom corners (indices 1, 3) take top, and top corners (5, 7) take bottom. Example:
        // texRect (0, 0, 1, 0.5) samples v from 0 at the bottom edge up to 0.5 at the top edge.
        mTexCoordBuffer.put(1, texRect.top);
        mTexCoordBuffer.put(3, texRect.top);
        mTexCoordBuffer.put(5, texRect.bottom);
        mTexCoordBuffer.put(7, texRect.bottom);

        if(mIsMp4a) {
            // Looked up on every mp4a draw, because bindHandle never caches this location.
            int uOffset = mProgram.getUniformLocation("uOffset");
            GLES20.glUniform1f(uOffset, pixOffset);
        }

        // Absolute puts do not move the buffer position, so it is still 0 here.
        GLES20.glVertexAttribPointer(maTextureHandle, 2, GLES20.GL_FLOAT, false, TEX_COORD_STRIDE, mTexCoordBuffer);
        checkGlError("glVertexAttribPointer maTextureHandle");

        GLES20.glEnableVertexAttribArray(maTextureHandle);
        checkGlError("glEnableVertexAttribArray maTextureHandle");


        // Four strip vertices form two triangles that cover the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");


        // Disabling the arrays and unbinding the texture keeps later users of the same context
        // from inheriting this state.
        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GLES20.glDisableVertexAttribArray(maTextureHandle);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        GLES20.glFlush();

        mProgram.reset();
    }

    public void testOutput(int width, int height){

        if(mPixelBuf == null){
            return;
        }
        // Example: width 1080, height 1920, count 3 gives "z-frame-<1080,1920>_03.png".
        File file = new File(DEBUG_FILES_DIR, String.format(Locale.US, "z-frame-<%02d,%02d>_%02d.png", width, height, sDecodeCount));
        try {
            GlUtils.saveFrame(file, mPixelBuf, width, height);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Incremented even when saving failed, so a failed index is never reused.
        sDecodeCount ++;
    }




    private void initProgramParameters() {
        mProgram.use();
    }


    /**
     * The handle fields keep their old values after release.
     */
    public void release() {
        mProgram.release();
    }
}
