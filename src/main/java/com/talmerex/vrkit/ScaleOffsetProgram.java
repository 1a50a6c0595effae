/*
 * Renders a stereo mesh whose texture is zoomed about an adjustable point. setOffsetAndScale
 * stores the offset and scale in fields. drawEye uploads them as the scale, xoff and yoff uniforms
 * before calling the parent's per-eye draw, and bindProgram resets those uniforms to identity
 * values. createShaders picks fragment and vertex shader sources by texture type and links them
 * into program, so it must run before the other GL calls.
 */
package com.talmerex.vrkit;

import android.opengl.GLES20;

import com.talmerex.vrkit.TextureSource.TextureType;

public class ScaleOffsetProgram extends StereoMeshRenderer {
	
	/**
	 * The defaults describe the identity mapping. Offsets are in texture-coordinate units.
	 */
	float offsetX = 0.0f;
	float offsetY = 0.0f;
	float scale = 1.0f;
	
	public ScaleOffsetProgram() {
		super(0);
	}
	
	/**
	 * A NaN offset_x becomes 0. The stored values take effect at the next drawEye call.
	 */
	public void setOffsetAndScale(float offset_x, float offset_y, float scale) {
		if(Float.isNaN(offset_x))
			offset_x = 0.0f;
		this.offsetX = offset_x;
		this.offsetY = offset_y;
		this.scale = scale;
	}

	@Override
	public void drawEye(StereoViewport viewport, float[] perspective, float[] modelView) {
        // A name absent from the linked program gives location -1, and glUniform1f silently
        // ignores -1. Uniform writes go to whichever program is currently in use.
        int scaleHandle = GLES20.glGetUniformLocation(program, "scale");
        GLES20.glUniform1f(scaleHandle, scale);
        
        int offsetXHandle = GLES20.glGetUniformLocation(program, "xoff");
        GLES20.glUniform1f(offsetXHandle, offsetX);
        
        int offsetYHandle = GLES20.glGetUniformLocation(program, "yoff");
        GLES20.glUniform1f(offsetYHandle, offsetY);
        
		super.drawEye(viewport, perspective, modelView);
	}

	/**
	 * Each fragment is sampled at xoff + (u - xoff) / scale, which magnifies by scale around
	 * (xoff, yoff). With scale 2 and xoff 0.5, u = 1.0 reads 0.75 and u = 0.5 stays at 0.5. Scale
	 * 0 skips the division and samples the coordinate unchanged.
	 */
	final String fragmentShaderOes = "#extension GL_OES_EGL_image_external : require\n" +
			"precision highp float;\n" +
	        "uniform samplerExternalOES texture;\n" +
			"uniform float scale;\n" +
			"uniform float xoff;\n" +
			"uniform float yoff;\n" +
			"" +
	        "varying vec2 v_TexCoordinate;\n" +
			"void main () {\n" +
			"   if(scale == 0.0) {\n" + 
			"	   vec4 color = texture2D(texture, v_TexCoordinate);\n" +
			"	   gl_FragColor = color;\n" +
			"   } else {\n" +      
			"      float x = (v_TexCoordinate.x - xoff) / scale;\n" +    
			"      float y = (v_TexCoordinate.y - yoff) / scale;\n" +    
			"      float i2 = xoff + x;\n" +
			"      float j2 = yoff + y;\n" +    
			"      gl_FragColor = texture2D(texture, vec2(i2, j2));\n" +
			"   }\n" +
			"}\n" ;
	
	/**
	 * Uses the same mapping as fragmentShaderOes, but for an ordinary sampler2D and without the
	 * external-image extension.
	 */
	final String fragmentShader2 = "precision highp float;\n" +
	        "uniform sampler2D texture;\n" +
			"uniform float scale;\n" + 
			"uniform float xoff;\n" + 
			"uniform float yoff;\n" + 
			
	        "varying vec2 v_TexCoordinate;\n" + 
			"void main () {\n" + 
			"   if(scale == 0.0) {\n" + 
			"	   vec4 color = texture2D(texture, v_TexCoordinate);\n" + 
			"	   gl_FragColor = color;\n" + 
			"   } else {\n" +       
			"      float x = (v_TexCoordinate.x - xoff) / scale;\n" +    
			"      float y = (v_TexCoordinate.y - yoff) / scale;\n" +    
			"      float i2 = xoff + x;\n" + 
			"      float j2 = yoff + y;\n" +    
			"      gl_FragColor = texture2D(texture, vec2(i2, j2));\n" + 
			"   }\n" + 
			"}\n" ;
	
	@Override
	public void createShaders(TextureType type) {
		// Create the vertex shader, and the fragment shader.
		String vertexShader;

		// ST_OES textures need samplerExternalOES and the GL_OES_EGL_image_external extension.
		if(type == TextureType.ST_OES) {
			this.fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderOes);
			// External OES textures need the texture transform applied to the coordinates.
			vertexShader = "attribute vec3 vPosition;\n" +
					"" +
					"attribute vec2 vTexCoordinate;\n" +
					"uniform mat4 textureTransform;\n" +
					"uniform mat4 vertexTransform;\n" +
					"" +
					"varying vec2 v_TexCoordinate;\n" +
					"void main () {\n" +
					"    v_TexCoordinate = (textureTransform * vec4(vTexCoordinate, 0, 1.0)).xy;\n" +
					"    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
		}
		else {
			this.fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader2);
			// Plain 2D textures use the texture coordinates unchanged.
			vertexShader = "attribute vec3 vPosition;\n" +
					"" +
					"attribute vec2 vTexCoordinate;\n" +
					"uniform mat4 vertexTransform;\n" +
					"" +
					"varying vec2 v_TexCoordinate;\n" +
					"void main () {\n" +
					"    v_TexCoordinate = vTexCoordinate;\n" +
					"    gl_Position = vertexTransform * vec4(vPosition, 1.0);}";
		}
		
		// Compile the vertex shader and link the program.
		this.vertexShader = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
		this.program = ShaderHelper.linkProgram(this.vertexShader, this.fragmentShader,
				new String[] {"texture", "vPosition", "vTexCoordinate", "textureTransform"});
	}

	@Override
	public void bindProgram() {
		super.bindProgram();
				
        // Scale 1 with zero offsets gives i2 = u, so sampling stays unchanged until drawEye writes
        // the stored values.
        int scaleHandle = GLES20.glGetUniformLocation(program, "scale");
        GLES20.glUniform1f(scaleHandle, 1.0f);
        
        int offsetXHandle = GLES20.glGetUniformLocation(program, "xoff");
        GLES20.glUniform1f(offsetXHandle, 0.0f);
        
        int offsetYHandle = GLES20.glGetUniformLocation(program, "yoff");
        GLES20.glUniform1f(offsetYHandle, 0.0f);
	}
}
