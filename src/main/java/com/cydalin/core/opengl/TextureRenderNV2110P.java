/*
 * Converts an RGB texture into a two-plane YUV image packed into a two-channel 16-bit (RG16)
 * framebuffer texture, then reads it back into a direct ByteBuffer. surfaceCreated picks the
 * coefficient tables, splices them as shader constants between the two fragment-shader halves,
 * builds the program and calls bindHandle, which caches six uniform locations that drawFrame
 * needs. Each drawFrame sizes the FBO with getAlignedWidth/getAlignedHeight and draws one quad.
 * The quad's upper rows get luma, two samples per texel, and its lower rows get interleaved U and
 * V; drawFrame then reads the whole FBO back. release deletes the FBO and its texture.
 */
package com.cydalin.core.opengl;

import android.opengl.GLES20;
import android.opengl.GLException;

import com.cydalin.jni.NativeMediaPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TextureRenderNV2110P extends TextureRender {

    // GL_RG16 internal format for the FBO texture
    private static final int EGL_RG16 = 0x822C;

    /**
     * Declares only the inputs and uniforms; surfaceCreated inserts the COEF_Y, COEF_U, COEF_V and
     * SCALE constants between this part and the main body, which uses them.
     */
    private static final String FRAGMENT_SHADER_PART1 = "#version 300 es\n"
            + "precision mediump float;\n"
            + "in vec2 v_texCoord;\n"
            + "layout(location = 0) out vec4 outColor;\n"
            + "uniform sampler2D s_TextureMap;\n"
            + "uniform float u_Offset;\n"
            + "uniform float STRID_WIDTH;\n"
            + "uniform float Y_HEIGHT;\n"
            + "uniform float Y_SCANLINE;\n"
            + "uniform float UV_HEIGHT;\n"
            + "uniform float UV_SCANLINE;\n";

    /**
     * Output rows up to Y_HEIGHT are luma and the rows from Y_SCANLINE to UV_SCANLINE are chroma;
     * every other texel, including columns past STRID_WIDTH, is written as zero padding. In the
     * luma rows, shifting x left by half a source pixel makes output texel i sample the centres of
     * source pixels 2i and 2i+1. For example, with width 1920, texel 0 samples x = 0.5/1920 and x
     * = 1.5/1920.
     */
    private static final String FRAGMENT_SHADER_PART2 = "void main()\n"
            + "{\n"
            + "    vec2 texelOffset = vec2(u_Offset, 0.0);\n"
            + "    if (v_texCoord.y <= Y_HEIGHT) {\n"
            + "       if (v_texCoord.x <= STRID_WIDTH) {\n"
            + "           vec2 texCoord = vec2(v_texCoord.x / STRID_WIDTH - 0.5 * u_Offset, v_texCoord.y / Y_HEIGHT);\n"
            + "           vec4 color0 = texture(s_TextureMap, texCoord);\n"
            + "           vec4 color1 = texture(s_TextureMap, texCoord + texelOffset);\n"
            + "           float y0 = dot(color0.rgb, COEF_Y);\n"
            + "           y0 = (y0 / SCALE[0]) + 0.0625;\n"
            + "           float y1 = dot(color1.rgb, COEF_Y);\n"
            + "           y1 = (y1 / SCALE[0]) + 0.0625;\n"
            + "           outColor = vec4(y0, y1, 0.0, 1.0);\n"
            + "       } else {\n"
            + "           outColor = vec4(0.0, 0.0, 0.0, 1.0);\n"
            + "       }\n"
            + "    } else if (v_texCoord.y > Y_SCANLINE && v_texCoord.y <= UV_SCANLINE) {\n"
            + "       if (v_texCoord.x <= STRID_WIDTH) {\n"
            + "           vec2 texCoord = vec2(v_texCoord.x / STRID_WIDTH, (v_texCoord.y - Y_SCANLINE) / UV_HEIGHT);\n"
            + "           vec4 color0 = texture(s_TextureMap, texCoord);\n"
            + "           vec4 color1 = texture(s_TextureMap, texCoord + texelOffset);\n"
            + "           float v0 = dot(color0.rgb, COEF_V);\n"
            + "           v0 = (v0 / SCALE[2]) + 0.5;\n"
            + "           float u0 = dot(color0.rgb, COEF_U);\n"
            + "           u0 = (u0 / SCALE[1]) + 0.5;\n"
            + "           outColor = vec4(u0, v0, 0.0, 1.0);\n"
            + "       } else {\n"
            + "           outColor = vec4(0.0, 0.0, 0.0, 1.0);\n"
            + "       }\n"
            + "    } else {\n"
            + "        outColor = vec4(0.0, 0.0, 0.0, 1.0);\n"
            + "    }\n" + "}";

    /**
     * Single-element arrays because the GL gen and delete calls take int arrays; -1 marks "not
     * created yet".
     */
    private int[] mFBOId = new int[]{-1};
    private int[] mFBOTexId = new int[]{-1};
    /**
     * Aligned size of the FBO that currently exists, compared on each frame to decide whether to
     * rebuild it.
     */
    private int mFBOWidth = -1, mFBOHeight = -1;
    /**
     * Uniform locations, valid only for the program that surfaceCreated built most recently.
     */
    private int mTexlOffset;
    private int mStridWidth, mYHeight, mYScanline, mUVHeight, mUVScanline;
    private ByteBuffer mPixelBuf;

    public TextureRenderNV2110P() {
        super(null, null);
    }

    @Override
    public void bindHandle() {
        // The base handles are bound first; a location of -1 for any of the six uniforms raises a
        // GLException carrying the last GL error. A uniform that the GLSL compiler strips as
        // unused also reports -1.
        super.bindHandle();
        mTexlOffset = mProgram.getUniformLocation("u_Offset");
        int error = checkGlError("glGetUniformLocation mTexlOffset");
        if (mTexlOffset == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mTexlOffset");
        }

        mStridWidth = mProgram.getUniformLocation("STRID_WIDTH");
        error = checkGlError("glGetUniformLocation mStridWidth");
        if (mStridWidth == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mStridWidth");
        }

        mYHeight = mProgram.getUniformLocation("Y_HEIGHT");
        error = checkGlError("glGetUniformLocation mYHeight");
        if (mYHeight == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mYHeight");
        }

        mYScanline = mProgram.getUniformLocation("Y_SCANLINE");
        error = checkGlError("glGetUniformLocation mYScanline");
        if (mYScanline == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mYScanline");
        }

        mUVHeight = mProgram.getUniformLocation("UV_HEIGHT");
        error = checkGlError("glGetUniformLocation mUVHeight");
        if (mUVHeight == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mUVHeight");
        }

        mUVScanline = mProgram.getUniformLocation("UV_SCANLINE");
        error = checkGlError("glGetUniformLocation mUVScanline");
        if (mUVScanline == -1) {
            throw new GLException(
                    error,
                    "Could not get uniform location for mUVScanline");
        }
    }

    @Override
    public ByteBuffer drawFrame(int textureID, int width, int height) {
        int alignW, alignH;
        alignW = getAlignedWidth(width);
        alignH = getAlignedHeight(height);

        // Created at the first frame's aligned size, and created again when a later frame's
        // aligned size differs.
        if ((mFBOTexId[0] == -1 && mFBOId[0] == -1) || alignW != mFBOWidth
                || alignH != mFBOHeight) {
            // Old objects are deleted only when an FBO already exists, so the first frame skips
            // the deletion.
            if (mFBOId[0] != -1) {
                GLES20.glDeleteFramebuffers(1, mFBOId, 0);
                GLES20.glDeleteTextures(1, mFBOTexId, 0);
            }
            CreateFrameBufferObject(alignW, alignH, EGL_RG16,
                    android.opengl.GLES30.GL_RG, GLES20.GL_UNSIGNED_SHORT,
                    mFBOId, mFBOTexId);
            mFBOWidth = alignW;
            mFBOHeight = alignH;
        }

        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 2);
        // 1. bind the fbo.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFBOId[0]);
        GLES20.glViewport(0, 0, alignW, alignH);

        // 2. run.
        mProgram.use();
        checkGlError("glUseProgram");

        // active and bind texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
        // The sampler is pointed at unit 2 to match the GL_TEXTURE2 activated above.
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

        // These lines repeat the alignment math: lineStride equals alignW * 4 bytes (two 16-bit
        // channels per texel), and the two aligned plane heights sum to alignH. For 1920x1080 this
        // gives 3840 * (1088 + 544) = 6,266,880 bytes. The total is then rounded up to a 4096-byte
        // multiple, which here is unchanged at 1530 pages.
        int lineStride_in_byte = (width * 2 + 0x7f) & ~0x7f;
        int y_aligned_height = (height + 0x1f) & ~0x1f;
        int uv_height = height / 2;
        int uv_aligned_height = (uv_height + 0xf) & ~0xf;
        int readSize = lineStride_in_byte * y_aligned_height + lineStride_in_byte
                * uv_aligned_height;
        readSize = (readSize + 0xfff) & ~0xfff;

        // One source pixel in texture coordinates, used as the horizontal offset between the
        // paired samples.
        GLES20.glUniform1f(mTexlOffset, 1.0f / width);
        // Fraction of the FBO width holding real data: width/2 texels out of alignW. For width
        // 1000, alignW is 512, so the value is 500/512 and the last 12 columns are padding.
        GLES20.glUniform1f(mStridWidth, width / 2.0f / alignW);
        GLES20.glUniform1f(mYHeight, height / (float) alignH);
        // The chroma plane starts at the first row past the 32-aligned luma height, e.g. 1088/1632
        // for 1080p, not at Y_HEIGHT (1080/1632).
        GLES20.glUniform1f(mYScanline, y_aligned_height / (float) alignH);
        GLES20.glUniform1f(mUVHeight, uv_height / (float) alignH);
        GLES20.glUniform1f(mUVScanline, 1.0f);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        checkGlError("glDrawArrays");

        int[] format = new int[1];
        int[] type = new int[1];
        // The read format and type come from the implementation for the bound FBO instead of being
        // fixed, so the layout of the returned bytes follows what the driver reports.
        GLES20.glGetIntegerv(GLES20.GL_IMPLEMENTATION_COLOR_READ_FORMAT,
                format, 0);
        GLES20.glGetIntegerv(GLES20.GL_IMPLEMENTATION_COLOR_READ_TYPE, type,
                0);

        // A new direct buffer is allocated on every call, sized from readSize rather than from the
        // queried format.
        ByteBuffer pBuffer = ByteBuffer.allocateDirect(readSize);
        GLES20.glReadPixels(0, 0, alignW, alignH, format[0], type[0],
                pBuffer);

        // Attribute arrays, texture and framebuffer are unbound so later drawing on this context
        // starts from the default framebuffer.
        GLES20.glDisableVertexAttribArray(maPositionHandle);
        GLES20.glDisableVertexAttribArray(maTextureHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glFlush();
        mProgram.reset();

        return pBuffer;
    }

    @Override
    public void release() {
        // Releases this subclass's FBO objects before the base class releases its own resources.
        GLES20.glDeleteFramebuffers(1, mFBOId, 0);
        GLES20.glDeleteTextures(1, mFBOTexId, 0);

        super.release();
    }

    @Override
    public void surfaceCreated() {
        float[] uv_coef = new float[3];
        float[] scale = new float[3];
        String frag = null;
        // Chooses the 2020 tables when the native player reports HDR and the 709 tables otherwise;
        // apart from that choice, the two branches build the same shaders.
        if (NativeMediaPlayer.isHDRplayer()) {
            float[] coef_Y = coeff_2020;
            float[] tmp_scale = scale_2020;
            // getCoeff_UV fills uv_coef and scale from the chosen tables; COEF_V is written from
            // the values placed in scale.
            getCoeff_UV(coef_Y, uv_coef, scale, tmp_scale);
            frag = "const vec3 COEF_Y = vec3( " + coef_Y[0] + ", " + coef_Y[1]
                    + ", " + coef_Y[2] + ");\n";
            frag += "const vec3 COEF_U = vec3( " + uv_coef[0] + ", "
                    + uv_coef[1] + ", " + uv_coef[2] + ");\n";
            frag += "const vec3 COEF_V = vec3( " + scale[0] + ", " + scale[1]
                    + ", " + scale[2] + ");\n";
            frag += "const vec3 SCALE = vec3( " + tmp_scale[0] + ", "
                    + tmp_scale[1] + ", " + tmp_scale[2] + ");\n";
            frag = FRAGMENT_SHADER_PART1 + frag + FRAGMENT_SHADER_PART2;

            // The vertex shader passes the position and texture coordinate through unchanged, so
            // v_texCoord covers 0..1 over the quad.
            mProgram.create("#version 300 es\n"
                    + "in vec4 aPosition;\n"
                    + "in vec2 aTextureCoord;\n"
                    + "out vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "  v_texCoord = aTextureCoord;\n"
                    + "  gl_Position = aPosition;\n"
                    + "}\n", frag);
        } else {
            float[] coef_Y = coeff_709;
            float[] tmp_scale = scale_709;
            getCoeff_UV(coef_Y, uv_coef, scale, tmp_scale);
            frag = "const vec3 COEF_Y = vec3( " + coef_Y[0] + ", " + coef_Y[1]
                    + ", " + coef_Y[2] + ");\n";
            frag += "const vec3 COEF_U = vec3( " + uv_coef[0] + ", "
                    + uv_coef[1] + ", " + uv_coef[2] + ");\n";
            frag += "const vec3 COEF_V = vec3( " + scale[0] + ", " + scale[1]
                    + ", " + scale[2] + ");\n";
            frag += "const vec3 SCALE = vec3( " + tmp_scale[0] + ", "
                    + tmp_scale[1] + ", " + tmp_scale[2] + ");\n";
            frag = FRAGMENT_SHADER_PART1 + frag + FRAGMENT_SHADER_PART2;

            mProgram.create("#version 300 es\n"
                    + "in vec4 aPosition;\n"
                    + "in vec2 aTextureCoord;\n"
                    + "out vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "  v_texCoord = aTextureCoord;\n"
                    + "  gl_Position = aPosition;\n"
                    + "}\n", frag);
        }
        // Must run after create, because the uniform locations belong to the program just built.
        bindHandle();
    }

    @Override
    public int getAlignedHeight(int height) {
        // Luma rows are rounded up to a multiple of 32, and chroma rows (half the height, floored)
        // to a multiple of 16. For 1080 this is 1088 + 544 = 1632; an odd height such as 1081
        // still gives 540 chroma rows.
        int y_aligned_height = (height + 0x1f) & ~0x1f;
        int uv_height = height / 2;
        uv_height = (uv_height + 0xf) & ~0xf;

        return y_aligned_height + uv_height;
    }

    @Override
    public int getAlignedWidth(int width) {
        // Two bytes per pixel are rounded up to a 128-byte line stride and divided by the 4 bytes
        // of one RG16 texel. For width 1920: 3840 bytes stays 3840, which gives 960 texels.
        int pix_stride = width * 2;
        int lineStride_in_byte = (pix_stride + 0x7f) & ~0x7f;
        int align_width = lineStride_in_byte / 4;
        return align_width;
    }
}
