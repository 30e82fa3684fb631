package net.quavaro.hosting.getalbum;

import net.quavaro.hosting.common.ActivityBase;

/**
 * Base of the screens whose pages add photos (album or camera) from their fragments: the common
 * screen base with its loading dialog and fragment container.
 */
public class ActivityTakePhoto extends ActivityBase {
}
