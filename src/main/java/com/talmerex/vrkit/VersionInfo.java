/*
 * Holds a fixed integer version code, exposed through a static getter.
 */
package com.talmerex.vrkit;

class VersionInfo {

	static int version = 0x00007760;
    
    public VersionInfo(){    	    	
    }      

    public final static int getVersion(){
    	return version;
    }
   
}
