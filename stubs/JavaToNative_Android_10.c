/* Stand-in for the game's native engine, JavaToNative_Android_10, which is not rebuilt here.
   The launcher only loads it and declares no native method, so it exports nothing. */
