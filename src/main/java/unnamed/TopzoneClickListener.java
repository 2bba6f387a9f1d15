package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class TopzoneClickListener implements android.view.View.OnClickListener
{

    TopzoneClickListener(MainFragment mainfragment)
    {
        activity = mainfragment;
    }

    @Override
    public final void onClick(View view)
    {
        if(!AgendaUtils.themeName.contains("todo"))
        {
        	return;
        }
	if(!((ToThePointActivity)activity.getActivity()).busy)
	{
        ((ToThePointActivity)activity.getActivity()).resetDisplay();
        ((ToThePointActivity)activity.getActivity()).lastAction = "topzone";
        // switches between section 6221, section modeCalculator and the theme's own section
        if(((ToThePointActivity)activity.getActivity()).mode != AgendaUtils.modeStarfleet && ((ToThePointActivity)activity.getActivity()).mode != AgendaUtils.modeHawaii && ((ToThePointActivity)activity.getActivity()).mode != 6641 && ((ToThePointActivity)activity.getActivity()).mode != 6642 && ((ToThePointActivity)activity.getActivity()).mode != AgendaUtils.modeNasa && ((ToThePointActivity)activity.getActivity()).mode != AgendaUtils.modeTasks && ((ToThePointActivity)activity.getActivity()).mode != AgendaUtils.modeKlingon)
        {
            // Section 6221 moves to modeCalculator and stores "2", and modeCalculator moves to the theme section and
            // clears the setting. Any other section outside the theme set is left unchanged.
            if(((ToThePointActivity)activity.getActivity()).mode == 6221)
            {
                ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeCalculator;
                // The stored value tracks the step: "1" for section 6221, "2" for modeCalculator, empty for
                // a theme section.
                AgendaUtils.updateSetting(activity.context, "cat47r8y34rzzz", "2");
            } else
            if(((ToThePointActivity)activity.getActivity()).mode == AgendaUtils.modeCalculator)
            {
                AgendaUtils.updateSetting(activity.context, "cat47r8y34rzzz", "");
                // Theme names are checked in this order, so a name containing both "klingon" and
                // "trek" resolves to modeKlingon. A name matching none falls back to modeTasks.
                if(AgendaUtils.themeName.contains("klingon"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeKlingon;
                } else
                if(AgendaUtils.themeName.contains("trek"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeStarfleet;
                } else
                if(AgendaUtils.themeName.contains("hawaii"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeHawaii;
                } else
                if(AgendaUtils.themeName.contains("military"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = 6641;
                } else
                if(AgendaUtils.themeName.contains("streetfighter"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = 6642;
                } else
                if(AgendaUtils.themeName.contains("nasa"))
                {
                    ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeNasa;
                } else
                {
                    ((ToThePointActivity)activity.getActivity()).mode = AgendaUtils.modeTasks;
                }
            }
        } else
        {
            ((ToThePointActivity)activity.getActivity()).mode = 6221;
            // Any theme section starts the cycle again at 6221.
            AgendaUtils.updateSetting(activity.context, "cat47r8y34rzzz", "1");
        }
        // The background is cleared after every switch, including the case where the section
        // stayed the same.
        activity.clearBackground();
	}
    }

    private MainFragment activity;
}
