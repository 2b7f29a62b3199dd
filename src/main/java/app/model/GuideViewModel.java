/*
 * Supplies fixed guide content as lists of model objects: animate templates, demo images, tool
 * guides and first-use tips. Each getter builds a new ArrayList on every call and reads no state,
 * so a caller can change the list it gets without affecting later calls. List order is the
 * insertion order below.
 */
package app.model;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Has no fields, so recreating it loses nothing; the getters only assemble constants.
 */
public class GuideViewModel extends ViewModel {

    /**
     * Returns 13 templates, and every one is premium. Looping alternates false and true across the
     * first ten and is false for the last three. Each template name matches the number in its
     * resources, e.g. "template_10" goes with R.raw.template_10 and R.drawable.img_template_10.
     */
    public List<AnimateTemplate> getAnimateTemplates() {
        List<AnimateTemplate> templates = new ArrayList<AnimateTemplate>();
        // Argument order: video address, raw video id, image id, title string id, template name,
        // looping, premium, gif address.
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_2.mp4",
                R.raw.template_2, R.drawable.img_template_2,
                R.string.animate_name_mai_ha_hi, "template_2", false, true,
                "https://cdn.example/photoai/animate/template_2.gif"));
        // Entries are not in numeric order (2, then 10, 21, 15 and so on), so moving a call
        // changes that template's list index.
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_10.mp4",
                R.raw.template_10, R.drawable.img_template_10,
                R.string.animate_name_toxic_pony, "template_10", true, true,
                "https://cdn.example/photoai/animate/template_10.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_21.mp4",
                R.raw.template_21, R.drawable.img_template_21,
                R.string.animate_name_ficht_lied, "template_21", false, true,
                "https://cdn.example/photoai/animate/template_21.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_15.mp4",
                R.raw.template_15, R.drawable.img_template_15,
                R.string.animate_name_hollaback_girl, "template_15", true, true,
                "https://cdn.example/photoai/animate/template_15.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_12.mp4",
                R.raw.template_12, R.drawable.img_template_12,
                R.string.animate_name_la_nacarena, "template_12", false, true,
                "https://cdn.example/photoai/animate/template_12.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_26.mp4",
                R.raw.template_26, R.drawable.img_template_26,
                R.string.animate_name_lost_on_you, "template_26", true, true,
                "https://cdn.example/photoai/animate/template_26.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_27.mp4",
                R.raw.template_27, R.drawable.img_template_27,
                R.string.animate_name_tunak_tun, "template_27", false, true,
                "https://cdn.example/photoai/animate/template_27.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_25.mp4",
                R.raw.template_25, R.drawable.img_template_25,
                R.string.animate_name_turn_down_for_what, "template_25", true, true,
                "https://cdn.example/photoai/animate/template_25.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_14.mp4",
                R.raw.template_14, R.drawable.img_template_14,
                R.string.animate_name_hello_is_me, "template_14", false, true,
                "https://cdn.example/photoai/animate/template_14.gif"));
        // The name keeps the leading zero, "template_07", matching R.raw.template_07 and
        // R.drawable.img_template_07.
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_07.mp4",
                R.raw.template_07, R.drawable.img_template_07,
                R.string.animate_name_happy_birthday, "template_07", true, true,
                "https://cdn.example/photoai/animate/template_07.gif"));
        // From this entry to the end, looping is false for every template.
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_35.mp4",
                R.raw.template_35, R.drawable.img_template_35,
                R.string.animate_name_smile, "template_35", false, true,
                "https://cdn.example/photoai/animate/template_35.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_30.mp4",
                R.raw.template_30, R.drawable.img_template_30,
                R.string.animate_name_piano, "template_30", false, true,
                "https://cdn.example/photoai/animate/template_30.gif"));
        templates.add(new AnimateTemplate("https://cdn.example/photoai/animate/template_33.mp4",
                R.raw.template_33, R.drawable.img_template_33,
                R.string.animate_name_happy_days, "template_33", false, true,
                "https://cdn.example/photoai/animate/template_33.gif"));
        return templates;
    }

    /**
     * Twelve demo guides, two in a row per feature: animate, colorize, enhance, descratch, remove,
     * then old-photo enhance. Each key string follows the same grouping.
     */
    public List<DemoGuide> getDemoGuides() {
        List<DemoGuide> list = new ArrayList<>();
        list.add(new DemoGuide(R.drawable.img_animate_demo_1, "demo_guid_animate_1"));
        list.add(new DemoGuide(R.drawable.img_animate_demo_2, "demo_guid_animate_2"));
        list.add(new DemoGuide(R.drawable.img_demo_colorize_1, "demo_guid_colorize_1"));
        list.add(new DemoGuide(R.drawable.img_demo_colorize_2, "demo_guid_colorize_2"));
        list.add(new DemoGuide(R.drawable.img_enhance_demo_1, "demo_guid_enhance_1"));
        list.add(new DemoGuide(R.drawable.img_enhance_demo_2, "demo_guid_enhance_2"));
        list.add(new DemoGuide(R.drawable.img_demo_descratch_1, "demo_guid_descratch_1"));
        list.add(new DemoGuide(R.drawable.img_demo_descratch_2, "demo_guid_descratch_2"));
        list.add(new DemoGuide(R.drawable.img_remove_demo, "demo_guid_remove_demo_1"));
        list.add(new DemoGuide(R.drawable.img_remove_demo2, "demo_guid_remove_demo_2"));
        // The first old-photo drawable is img_try_use_demo_enhance_befor, which does not follow
        // its pair's naming.
        list.add(new DemoGuide(R.drawable.img_try_use_demo_enhance_befor, "demo_guid_old_photo_enhance_1"));
        list.add(new DemoGuide(R.drawable.img_old_photo_enhance_demo_2, "demo_guid_old_photo_enhance_2"));
        return list;
    }

    /**
     * Seven tool guides, each taking a type, gif drawable, title string and premium flag; premium
     * is true only for Old_Photo, Remove and Animate.
     */
    public List<ToolGuide> getToolGuides() {
        List<ToolGuide> toolGuides = new ArrayList<>();
        toolGuides.add(new ToolGuide(EditBarType.Enhance, R.drawable.gif_enhance,
                R.string.tv_guide_enhance_title, false));
        toolGuides.add(new ToolGuide(EditBarType.Colorize, R.drawable.gif_colorize,
                R.string.tv_guide_colorize_title, false));
        toolGuides.add(new ToolGuide(EditBarType.Old_Photo, R.drawable.gif_old_photo,
                R.string.title_old_photo_feature, true));
        // Descratch reuses gif_old_photo, so it shows the same animation as Old_Photo.
        toolGuides.add(new ToolGuide(EditBarType.Descratch, R.drawable.gif_old_photo,
                R.string.tv_main_fun_descratch_title, false));
        toolGuides.add(new ToolGuide(EditBarType.Remove, R.drawable.gif_remove,
                R.string.text_toolbar_remove, true));
        toolGuides.add(new ToolGuide(EditBarType.Animate, R.drawable.gif_animate,
                R.string.tv_main_fun_animate_title, true));
        // Ai_Avatar likewise reuses gif_animate from the Animate entry.
        toolGuides.add(new ToolGuide(EditBarType.Ai_Avatar, R.drawable.gif_animate,
                R.string.tv_main_fun_ai_avatar_title, false));
        return toolGuides;
    }

    // Hàm tiện ích tạo list FirstUseTip
    public List<FirstUseTip> getTipItems() {
        // Five tips. Each holds a type, two good and two bad example drawables, then the good and
        // bad text strings.
        List<FirstUseTip> tips = new ArrayList<>();
        tips.add(new FirstUseTip(EditBarType.Animate,
                R.drawable.img_animate_good_1, R.drawable.img_animate_good_2,
                R.drawable.img_animate_bad_1, R.drawable.img_animate_bad_2,
                R.string.tv_animate_tip_content_good, R.string.tv_animate_tip_content_bad));
        tips.add(new FirstUseTip(EditBarType.Descratch,
                R.drawable.img_descratch_good_1, R.drawable.img_descratch_good_2,
                R.drawable.img_descratch_bad_1, R.drawable.img_descratch_bad_2,
                R.string.tv_destract_tip_good_1, R.string.tv_destract_tip_bad));
        tips.add(new FirstUseTip(EditBarType.Colorize,
                R.drawable.img_colorize_good_1, R.drawable.img_colorize_good_2,
                R.drawable.img_colorize_bad_1, R.drawable.img_colorize_bad_2,
                R.string.tv_colorize_tip_good_1, R.string.tv_colorize_tip_bad));
        tips.add(new FirstUseTip(EditBarType.Enhance,
                R.drawable.img_enhance_good_1, R.drawable.img_enhance_good_2,
                R.drawable.img_enhance_bad_1, R.drawable.img_enhance_bad_2,
                R.string.tv_enhance_good, R.string.tv_enhance_bad));
        // OldPhotoEnhance repeats every resource of the Enhance tip, so both show the same
        // examples. This list uses OldPhotoEnhance where getToolGuides uses Old_Photo, so matching
        // a tip to a tool by type needs the right constant.
        tips.add(new FirstUseTip(EditBarType.OldPhotoEnhance, R.drawable.img_enhance_good_1,
                R.drawable.img_enhance_good_2, R.drawable.img_enhance_bad_1,
                R.drawable.img_enhance_bad_2, R.string.tv_enhance_good,
                R.string.tv_enhance_bad));
        return tips;
    }
}
