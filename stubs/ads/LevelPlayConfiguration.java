// Stand-in for the LevelPlay ad SDK (com.unity3d.mediation.LevelPlayConfiguration): empty.
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
}
