/*
 * Republishes Android string resource IDs from the generated R.string class under the same names,
 * so code can refer to them through ResourceIds. Each field copies exactly one R.string entry;
 * there is no lookup or logic here, and the text itself is resolved later by whatever passes the
 * ID to the Android resources, for example Context.getString. The first block runs from Backing_up
 * to year. Two more blocks follow, then a final block of short labels.
 */
package si.evlarix.mymeasureslib;

/**
 * Holds no mutable state and every field is a direct alias, so changing the text a field shows
 * means editing the string resource, not this class.
 */
public final class ResourceIds {

	/**
	 * Each field name matches its R.string entry character for character, including case and any
	 * leading or trailing underscores; renaming or deleting the resource makes this class fail to
	 * compile rather than failing at runtime.
	 */
	public static final int Backing_up = R.string.Backing_up;
	public static final int CHINESE = R.string.CHINESE;
	public static final int Cancel = R.string.Cancel;
	public static final int Close = R.string.Close;
	public static final int Close_tutorial = R.string.Close_tutorial;
	public static final int Cloud_access = R.string.Cloud_access;
	public static final int Content = R.string.Content;
	public static final int Converting_files = R.string.Converting_files;
	public static final int Copied = R.string.Copied;
	public static final int Copy_to_clipboard = R.string.Copy_to_clipboard;
	public static final int Create_Arrow = R.string.Create_Arrow;
	public static final int Creating_backup_archive = R.string.Creating_backup_archive;
	public static final int Cross = R.string.Cross;
	public static final int Current_view = R.string.Current_view;
	public static final int Delete = R.string.Delete;
	public static final int Delete_Object_ = R.string.Delete_Object_;
	public static final int Downloading_from_iCloud = R.string.Downloading_from_iCloud;
	public static final int Email = R.string.Email;
	public static final int Enable_iCloud = R.string.Enable_iCloud;
	public static final int Error_ = R.string.Error_;
	public static final int Export = R.string.Export;
	public static final int Export_do_PDF = R.string.Export_do_PDF;
	public static final int Exporting_to_PDF = R.string.Exporting_to_PDF;
	public static final int IMPERIAL = R.string.IMPERIAL;
	public static final int Import_image = R.string.Import_image;
	public static final int Include = R.string.Include;
	public static final int JAPANESE = R.string.JAPANESE;
	public static final int Join = R.string.Join;
	public static final int Later = R.string.Later;
	public static final int METRIC = R.string.METRIC;
	public static final int Newsletter = R.string.Newsletter;
	public static final int No = R.string.No;
	public static final int Notes = R.string.Notes;
	public static final int Ok = R.string.Ok;
	public static final int Please_wait = R.string.Please_wait;
	public static final int Processing_files = R.string.Processing_files;
	public static final int Remove_limitations = R.string.Remove_limitations;
	public static final int Remove_limitations___Unlock_all = R.string.Remove_limitations___Unlock_all;
	public static final int Required = R.string.Required;
	public static final int SPECIAL_OFFER = R.string.SPECIAL_OFFER;
	public static final int Saved = R.string.Saved;
	public static final int Saving_files = R.string.Saving_files;
	/**
	 * These long names are complete resource keys; the field must keep the exact key, so a shorter
	 * field name would mean renaming the resource and every reference to it.
	 */
	public static final int Select_any_arrow_to_set_approx__value_based_on_reference_arrow_ = R.string.Select_any_arrow_to_set_approx__value_based_on_reference_arrow_;
	public static final int Select_one_arrow_as_reference_to_calculate_other_arrows_ = R.string.Select_one_arrow_as_reference_to_calculate_other_arrows_;
	public static final int Skip = R.string.Skip;
	public static final int Text_Balloon = R.string.Text_Balloon;
	public static final int Thank_you_for_upgrading = R.string.Thank_you_for_upgrading;
	/**
	 * To__1__deselect__d__3__ and To__1__select__2__d__4__5__ are two separate resources; a
	 * near-identical select key appears in a later block, and each field points only at its own
	 * entry.
	 */
	public static final int To__1__deselect__d__3__ = R.string.To__1__deselect__d__3__;
	public static final int To__1__select__2__d__4__5__ = R.string.To__1__select__2__d__4__5__;
	public static final int UPGRADE = R.string.UPGRADE;
	public static final int Unlock_Tools___View = R.string.Unlock_Tools___View;
	public static final int Unlock_advanced_tools = R.string.Unlock_advanced_tools;
	public static final int Unlock_advanced_view_options = R.string.Unlock_advanced_view_options;
	public static final int Use_iCloud = R.string.Use_iCloud;
	public static final int Whole_project = R.string.Whole_project;
	public static final int Yes = R.string.Yes;
	/**
	 * Resource names such as _12_months start with an underscore, which keeps them valid Java
	 * identifiers even though a digit follows.
	 */
	public static final int _12_months = R.string._12_months;
	public static final int _1_month = R.string._1_month;
	public static final int _1_month_FREE_trial = R.string._1_month_FREE_trial;
	/**
	 * The _DLG_ keys are one family listed together only because the block is sorted; each is an
	 * independent ID, so adding one means adding both the string resource and a field here.
	 */
	public static final int _DLG_ICLOUD_ = R.string._DLG_ICLOUD_;
	public static final int _DLG_NEWSLETTER_ = R.string._DLG_NEWSLETTER_;
	public static final int _DLG_NO_BACKUP_ = R.string._DLG_NO_BACKUP_;
	public static final int _DLG_NO_MAIL_ = R.string._DLG_NO_MAIL_;
	public static final int _DLG_NO_PHOTOS_ = R.string._DLG_NO_PHOTOS_;
	public static final int _DLG_RESTORE_ERROR_ = R.string._DLG_RESTORE_ERROR_;
	public static final int _DLG_RESTORE_ICLOUD_ = R.string._DLG_RESTORE_ICLOUD_;
	public static final int _DLG_RESTORE_OK_ = R.string._DLG_RESTORE_OK_;
	public static final int _DLG_RESTORE_WARNING_ = R.string._DLG_RESTORE_WARNING_;
	public static final int _DLG_TOOLS_UNLOCKED_ = R.string._DLG_TOOLS_UNLOCKED_;
	public static final int _DLG_UNLOCK_TOOLS_ = R.string._DLG_UNLOCK_TOOLS_;
	public static final int _DLG_UNLOCK_VIEW_ = R.string._DLG_UNLOCK_VIEW_;
	public static final int _DLG_VIEW_UNLOCKED_ = R.string._DLG_VIEW_UNLOCKED_;
	public static final int _DLG_WATERMARK_ = R.string._DLG_WATERMARK_;
	/**
	 * Tutorial keys come in three sets, FM, PROJ and QUICK, each with a MAIN_TITLE plus numbered
	 * TITLE and TEXT fields: six of each for FM and PROJ, three of each for QUICK. Every number is
	 * its own field, so an extra page in a set needs a new TITLE and TEXT resource and field.
	 */
	public static final int _TUTORIAL_FM_MAIN_TITLE_ = R.string._TUTORIAL_FM_MAIN_TITLE_;
	public static final int _TUTORIAL_FM_TEXT_1_ = R.string._TUTORIAL_FM_TEXT_1_;
	public static final int _TUTORIAL_FM_TEXT_2_ = R.string._TUTORIAL_FM_TEXT_2_;
	public static final int _TUTORIAL_FM_TEXT_3_ = R.string._TUTORIAL_FM_TEXT_3_;
	public static final int _TUTORIAL_FM_TEXT_4_ = R.string._TUTORIAL_FM_TEXT_4_;
	public static final int _TUTORIAL_FM_TEXT_5_ = R.string._TUTORIAL_FM_TEXT_5_;
	public static final int _TUTORIAL_FM_TEXT_6_ = R.string._TUTORIAL_FM_TEXT_6_;
	public static final int _TUTORIAL_FM_TITLE_1_ = R.string._TUTORIAL_FM_TITLE_1_;
	public static final int _TUTORIAL_FM_TITLE_2_ = R.string._TUTORIAL_FM_TITLE_2_;
	public static final int _TUTORIAL_FM_TITLE_3_ = R.string._TUTORIAL_FM_TITLE_3_;
	public static final int _TUTORIAL_FM_TITLE_4_ = R.string._TUTORIAL_FM_TITLE_4_;
	public static final int _TUTORIAL_FM_TITLE_5_ = R.string._TUTORIAL_FM_TITLE_5_;
	public static final int _TUTORIAL_FM_TITLE_6_ = R.string._TUTORIAL_FM_TITLE_6_;
	/**
	 * This block is in character-code order, with uppercase before underscore before lowercase.
	 * That is why _TUTORIAL_NO_INTERNET_ sits between the FM and PROJ sets, and why
	 * __cloud_description_, with two underscores, follows all the single-underscore keys.
	 */
	public static final int _TUTORIAL_NO_INTERNET_ = R.string._TUTORIAL_NO_INTERNET_;
	public static final int _TUTORIAL_PROJ_MAIN_TITLE_ = R.string._TUTORIAL_PROJ_MAIN_TITLE_;
	public static final int _TUTORIAL_PROJ_TEXT_1_ = R.string._TUTORIAL_PROJ_TEXT_1_;
	public static final int _TUTORIAL_PROJ_TEXT_2_ = R.string._TUTORIAL_PROJ_TEXT_2_;
	public static final int _TUTORIAL_PROJ_TEXT_3_ = R.string._TUTORIAL_PROJ_TEXT_3_;
	public static final int _TUTORIAL_PROJ_TEXT_4_ = R.string._TUTORIAL_PROJ_TEXT_4_;
	public static final int _TUTORIAL_PROJ_TEXT_5_ = R.string._TUTORIAL_PROJ_TEXT_5_;
	public static final int _TUTORIAL_PROJ_TEXT_6_ = R.string._TUTORIAL_PROJ_TEXT_6_;
	public static final int _TUTORIAL_PROJ_TITLE_1_ = R.string._TUTORIAL_PROJ_TITLE_1_;
	public static final int _TUTORIAL_PROJ_TITLE_2_ = R.string._TUTORIAL_PROJ_TITLE_2_;
	public static final int _TUTORIAL_PROJ_TITLE_3_ = R.string._TUTORIAL_PROJ_TITLE_3_;
	public static final int _TUTORIAL_PROJ_TITLE_4_ = R.string._TUTORIAL_PROJ_TITLE_4_;
	public static final int _TUTORIAL_PROJ_TITLE_5_ = R.string._TUTORIAL_PROJ_TITLE_5_;
	public static final int _TUTORIAL_PROJ_TITLE_6_ = R.string._TUTORIAL_PROJ_TITLE_6_;
	public static final int _TUTORIAL_QUICK_MAIN_TITLE_ = R.string._TUTORIAL_QUICK_MAIN_TITLE_;
	public static final int _TUTORIAL_QUICK_TEXT_1_ = R.string._TUTORIAL_QUICK_TEXT_1_;
	public static final int _TUTORIAL_QUICK_TEXT_2_ = R.string._TUTORIAL_QUICK_TEXT_2_;
	public static final int _TUTORIAL_QUICK_TEXT_3_ = R.string._TUTORIAL_QUICK_TEXT_3_;
	public static final int _TUTORIAL_QUICK_TITLE_1_ = R.string._TUTORIAL_QUICK_TITLE_1_;
	public static final int _TUTORIAL_QUICK_TITLE_2_ = R.string._TUTORIAL_QUICK_TITLE_2_;
	public static final int _TUTORIAL_QUICK_TITLE_3_ = R.string._TUTORIAL_QUICK_TITLE_3_;
	public static final int __cloud_description_ = R.string.__cloud_description_;
	public static final int arrows = R.string.arrows;
	public static final int at_least = R.string.at_least;
	public static final int calculate_a_leg_of_triangle = R.string.calculate_a_leg_of_triangle;
	public static final int calculate_cubic_volume = R.string.calculate_cubic_volume;
	public static final int calculate_hypotenuse_of_triangle = R.string.calculate_hypotenuse_of_triangle;
	public static final int calculate_square_surface_area = R.string.calculate_square_surface_area;
	/**
	 * The cloud keys come in Title and Message pairs for Colaboration, Renew, Summary,
	 * Synchronization and Web; adding or removing one half without the other leaves a screen with
	 * only half its text.
	 */
	public static final int cloudColaborationMessage = R.string.cloudColaborationMessage;
	public static final int cloudColaborationTitle = R.string.cloudColaborationTitle;
	public static final int cloudRenewMessage = R.string.cloudRenewMessage;
	public static final int cloudRenewTitle = R.string.cloudRenewTitle;
	public static final int cloudSummaryMessage = R.string.cloudSummaryMessage;
	public static final int cloudSummaryTitle = R.string.cloudSummaryTitle;
	public static final int cloudSynchronizationMessage = R.string.cloudSynchronizationMessage;
	public static final int cloudSynchronizationTitle = R.string.cloudSynchronizationTitle;
	public static final int cloudWebMessage = R.string.cloudWebMessage;
	public static final int cloudWebTitle = R.string.cloudWebTitle;
	/**
	 * default_ here and default__ in a later block are two distinct resources, told apart only by
	 * the number of trailing underscores.
	 */
	public static final int default_ = R.string.default_;
	public static final int exportDescription = R.string.exportDescription;
	public static final int exportTitle = R.string.exportTitle;
	public static final int files = R.string.files;
	public static final int for_unlimited_time = R.string.for_unlimited_time;
	public static final int images = R.string.images;
	public static final int month = R.string.month;
	public static final int more = R.string.more;
	public static final int offerIsAvailable = R.string.offerIsAvailable;
	public static final int prefix = R.string.prefix;
	public static final int suffix = R.string.suffix;
	public static final int sum_arrows = R.string.sum_arrows;
	public static final int unlock_all_features = R.string.unlock_all_features;
	/**
	 * The upgrade keys pair a Title with a Description for each topic; upgradeToPro also has a Scr
	 * key, and trailing-underscore variants of its Description and Scr are declared in the next
	 * block as separate resources.
	 */
	public static final int upgradeFileObjectLimitDescription = R.string.upgradeFileObjectLimitDescription;
	public static final int upgradeFileObjectLimitTitle = R.string.upgradeFileObjectLimitTitle;
	public static final int upgradeLeicaDistoDescription = R.string.upgradeLeicaDistoDescription;
	public static final int upgradeLeicaDistoTitle = R.string.upgradeLeicaDistoTitle;
	public static final int upgradeSecurityDescription = R.string.upgradeSecurityDescription;
	public static final int upgradeSecurityTitle = R.string.upgradeSecurityTitle;
	public static final int upgradeToProDescription = R.string.upgradeToProDescription;
	public static final int upgradeToProScr = R.string.upgradeToProScr;
	public static final int upgradeToProTitle = R.string.upgradeToProTitle;
	public static final int upgradeToolsDescription = R.string.upgradeToolsDescription;
	public static final int upgradeToolsTitle = R.string.upgradeToolsTitle;
	public static final int upgradeViewDescription = R.string.upgradeViewDescription;
	public static final int upgradeViewTitle = R.string.upgradeViewTitle;
	/**
	 * year is the last entry of the sorted block; a new field placed here by name order keeps that
	 * order intact.
	 */
	public static final int year = R.string.year;


	/**
	 * From here on the fields are not sorted, so look a name up by searching rather than by where
	 * it would fall alphabetically.
	 */
	public static final int app_name = R.string.app_name;
	public static final int upgradeToProDescription_ = R.string.upgradeToProDescription_;
	public static final int upgradeToProScr_ = R.string.upgradeToProScr_;
	/**
	 * Differs from To__1__select__2__d__4__5__ only by a single underscore before 4; both compile
	 * because both resources exist, so passing one where the other is meant silently shows the
	 * other text.
	 */
	public static final int To__1__select__2__d_4__5__ = R.string.To__1__select__2__d_4__5__;
	public static final int clear = R.string.clear;
	public static final int backspace = R.string.backspace;
	public static final int empty = R.string.empty;
	public static final int fraction = R.string.fraction;
	public static final int half = R.string.half;
	public static final int third = R.string.third;
	public static final int fourth = R.string.fourth;
	public static final int fifth = R.string.fifth;
	public static final int sixth = R.string.sixth;
	public static final int eighth = R.string.eighth;
	/**
	 * num0 to num9 are ten separate fields rather than an array, so code that needs the ID for a
	 * given digit must pick the field itself.
	 */
	public static final int num0 = R.string.num0;
	public static final int num1 = R.string.num1;
	public static final int num2 = R.string.num2;
	public static final int num3 = R.string.num3;
	public static final int num4 = R.string.num4;
	public static final int num5 = R.string.num5;
	public static final int num6 = R.string.num6;
	public static final int num7 = R.string.num7;
	public static final int num8 = R.string.num8;
	public static final int num9 = R.string.num9;
	public static final int slash = R.string.slash;
	public static final int dot = R.string.dot;
	/**
	 * The photo, library, mail, print and folder fields are plain aliases like the rest; what each
	 * label does on screen is decided by the code that shows it.
	 */
	public static final int take_photo = R.string.take_photo;
	public static final int last_photo = R.string.last_photo;
	public static final int import_from_library = R.string.import_from_library;
	public static final int export_to_library = R.string.export_to_library;
	public static final int error_on_saving = R.string.error_on_saving;
	public static final int scan_dovument = R.string.scan_dovument;
	public static final int send_mail = R.string.send_mail;
	public static final int print_document = R.string.print_document;
	public static final int create_folder = R.string.create_folder;
	public static final int default__ = R.string.default__;

	/**
	 * The last block lists short labels in alphabetical order from Angle to Zoom; a new label
	 * placed by name keeps that order.
	 */
	public static final int Angle = R.string.Angle;
	public static final int Arrow = R.string.Arrow;
	public static final int Border = R.string.Border;
	public static final int Color = R.string.Color;
	public static final int Done = R.string.Done;
	public static final int Erase = R.string.Erase;
	public static final int Font = R.string.Font;
	public static final int Image = R.string.Image;
	public static final int Loupes = R.string.Loupes;
	public static final int Measure = R.string.Measure;
	public static final int Rotate = R.string.Rotate;
	public static final int Shape = R.string.Shape;
	public static final int Share = R.string.Share;
	public static final int Snap = R.string.Snap;
	public static final int Square = R.string.Square;
	public static final int Sum = R.string.Sum;
	public static final int Text = R.string.Text;
	public static final int Tools = R.string.Tools;
	public static final int Undo = R.string.Undo;
	public static final int Unit = R.string.Unit;
	public static final int Unlock = R.string.Unlock;
	public static final int View = R.string.View;
	public static final int Volume = R.string.Volume;
	public static final int Zoom = R.string.Zoom;
}
