/*
 * Fixed resource id constants, named for two tracker configurations and a searchable resource.
 */
package si.evlarix.mymeasurescommon;

public final class ResourceIds {
    public static final int global_tracker_mmfree = 2131034112;
    public static final int global_tracker_mmpro = 2131034113;
    public static final int searchable = 2131034114;
}
