// Stand-in for the engine's Scaling: how a source size is fitted into a target size.
package i.e.a.q;

import i.e.a.n.k_2;

/**
 * Four modes only; libGDX Scaling also has fillY, stretchX, stretchY and none.
 */
public enum c0 {
    /** Keeps the aspect ratio and fits inside the target. */
    fit,
    /** Keeps the aspect ratio and covers the target. */
    fill,
    /** Keeps the aspect ratio and matches the target width. */
    fillX,
    /** Takes the target size. */
    stretch;

    public k_2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        float targetRatio = targetHeight / targetWidth, sourceRatio = sourceHeight / sourceWidth;
        float scale;
        switch (this) {
            case fit:
                scale = targetRatio > sourceRatio ? targetWidth / sourceWidth : targetHeight / sourceHeight;
                break;
            case fill:
                scale = targetRatio < sourceRatio ? targetWidth / sourceWidth : targetHeight / sourceHeight;
                break;
            case fillX:
                scale = targetWidth / sourceWidth;
                break;
            default:
                return new k_2(targetWidth, targetHeight);
        }
        return new k_2(sourceWidth * scale, sourceHeight * scale);
    }
}
