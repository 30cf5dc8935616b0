// Stand-in for the LevelPlay ad SDK (com.unity3d.mediation.LevelPlayAdInfo): empty.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
}
