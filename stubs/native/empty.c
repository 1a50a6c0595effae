/* Stand-in for the player SDK native libraries (libmv3_*) that BaseModuleInit loads by name: empty, the SDK is a renderer/device not rebuilt here. */
