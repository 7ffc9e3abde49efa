/*
 * Shows a character's status page on top of the shared equip/skill screen base by drawing a
 * StatsPanel built for that character. Input goes to an InputProStatus given the base's arrows,
 * close button and this screen, installed whenever the view is initialized.
 */
package ultima.fantasia.status;

import com.badlogic.gdx.Gdx;

import ultima.fantasia.AbstractGameScreen;
import ultima.fantasia.character.Charac;
import ultima.fantasia.equip.BaseEquipSkillScreen;

public class StatusScreen extends BaseEquipSkillScreen {

    /**
     * Input handler belonging to this screen instance.
     */
    private InputProStatus inputProStatus;

    public StatusScreen(AbstractGameScreen inScreen, int s, Charac variables) {
        super(inScreen, s, variables);
        inputProStatus = new InputProStatus(inScreen, variables, leftArrow, rightArrow, botArrow, closeButton,this);
        statsPanel = new StatsPanel(variables);
    }

    @Override
    public void render(float deltaTime) {
        // The base draws first, then the panel over it, then endRender closes the frame.
        super.render(deltaTime);
        statsPanel.render();
        BaseEquipSkillScreen.endRender(false, true);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initView() {
        super.initView();
        // Hands input to this screen's handler.
        Gdx.input.setInputProcessor(inputProStatus);
    }
}
