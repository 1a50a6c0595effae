package com.talmerex.vrkit;

/**
 * The name some renderers use for ShaderUtils (compileShader, linkProgram): the same helper.
 */
public class ShaderHelper extends ShaderUtils {
}
