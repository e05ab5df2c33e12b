/*
 * Owns the sound effects and background music for one screen and picks which set to load from the
 * GameViewType. Muting follows two GameData flags, which computeSoundState folds into a state from
 * 0 to 3. applySoundState sets silence from that state, while setMusicEnabled and setSuspended
 * either mute everything or restore sound according to the state. The playing field records
 * whether this manager currently has everything muted. releaseSounds frees the effects and the
 * music.
 */
package com.garriro.moto.game;

import android.content.Context;

import com.garriro.moto.base.Logger2;
import com.garriro.moto.config.StoragePaths;
import com.garriro.moto.data.GameData;
import com.garriro.moto.track.TerrainType;
import com.garriro.moto.util.MediaPlayerUtil;
import com.garriro.moto.util.SoundEffectManager;
import com.hzlh.blmthd.R;

public class SoundManager {
    private static Logger2 LOG;
    private SoundEffectManager effectManager;
    private MediaPlayerUtil bgMusic;
    private Context context;
    /**
     * True while this manager has silenced everything: applySoundState state 0 or
     * setMusicEnabled(true) sets it. It is false once any sound is unsilenced.
     */
    private boolean playing;
    /**
     * Last result of computeSoundState, from 0 to 3.
     */
    private int soundState;
    /**
     * Last value passed to setSuspended; only isSuspended reads it.
     */
    private boolean suspended;

    static {
        LOG = Logger2.getLogger(SoundManager.class);
    }

    /**
     * GAME_3D_VIEW loads the race set and GAME_2D_CHOOSE_VIEW the car-choice set. For the loading
     * view nothing is loaded, so effectManager and bgMusic stay null and the effect methods need
     * one of the other two types.
     */
    public SoundManager(Context context, GameViewType gameViewType, TerrainType terrainType) {
        this.soundState = 0;
        this.playing = true;
        this.context = context;
        LOG.info("init soundManager bgMusicOpen = " + GameData.isMusicPlaying());
        LOG.info("init soundManager gmMusicOpen = " + GameData.isMusicFlag());
        if (gameViewType == GameViewType.GAME_3D_VIEW) {
            this.loadGameSounds(terrainType);
        } else if (gameViewType == GameViewType.GAME_2D_CHOOSE_VIEW) {
            this.loadChooseCarSounds();
        } else {
            GameViewType loadingViewType = GameViewType.GAME_2D_LOADING_VIEW;
        }
    }

    /**
     * Registers each race effect under a string key, tagged with the given terrain. playEffect and
     * playSound later look effects up by that key.
     */
    private void loadGameSounds(TerrainType terrainType) {
        this.effectManager = new SoundEffectManager(this.context);
        this.effectManager.load("s_baoxiang", R.raw.race3d_baoxiang, terrainType);
        this.effectManager.load("s_baozhai", R.raw.race3d_baozha, terrainType);
        this.effectManager.load("s_rocket", R.raw.race3d_daodan, terrainType);
        this.effectManager.load("s_acc", R.raw.race3d_jiasu, terrainType);
        this.effectManager.load("s_stone", R.raw.race3d_stone, terrainType);
        this.effectManager.load("s_start_light_3", R.raw.race3d_start_light_3, terrainType);
        this.effectManager.load("s_start_light_2", R.raw.race3d_start_light_2, terrainType);
        this.effectManager.load("s_start_light_1", R.raw.race3d_start_light_1, terrainType);
        this.effectManager.load("s_start_go", R.raw.race3d_start_go, terrainType);
        this.effectManager.load("s_shield", R.raw.race3d_shield, terrainType);
        this.effectManager.load("race3d_get_glod", R.raw.race3d_get_glod, terrainType);
        this.effectManager.load("race3d_lightning_missile", R.raw.race3d_lightning_missile, terrainType);
        this.effectManager.load("race3d_win", R.raw.race3d_win, terrainType);
        this.effectManager.load("car_collsion_bound", R.raw.car_collsion_bound, terrainType);
        this.effectManager.load("turn_sound", R.raw.turn_sound, terrainType);
        this.effectManager.load("car3d_zuihouyiquan", R.raw.car3d_zuihouyiquan, terrainType);
        this.effectManager.load("car_collsion_car", R.raw.car_collsion_car, terrainType);
        this.effectManager.load("perfect_driver", R.raw.perfect_driver, terrainType);
        this.effectManager.load("thrilling_overtake", R.raw.thrilling_overtake, terrainType);
        this.effectManager.load("collsion_oilcan", R.raw.collsion_oilcan, terrainType);
        this.effectManager.load("patrol_wagon", R.raw.patrol_wagon, terrainType);
        this.effectManager.load("race3d_loading_view", R.raw.race3d_loading_view_bg, terrainType);
        // isOggPathEnabled returns false, so the music comes from the bundled raw resource rather
        // than an ogg file under StoragePaths.rawDir().
        if (isOggPathEnabled()) {
            this.bgMusic = new MediaPlayerUtil(this.context, String.valueOf(StoragePaths.rawDir()) + "race3d_game_bg.ogg", 0, true, 1);
        } else {
            this.bgMusic = new MediaPlayerUtil(this.context, null, R.raw.race3d_game_bg, true, 0);
        }
    }

    /**
     * Fixed at false, so every load takes the raw-resource branch for background music.
     */
    public static boolean isOggPathEnabled() {
        return false;
    }

    /**
     * Car-choice screen: two button effects loaded with no terrain, plus its own background track.
     */
    private void loadChooseCarSounds() {
        this.effectManager = new SoundEffectManager(this.context);
        this.effectManager.load("race3d_button", R.raw.race3d_button, null);
        this.effectManager.load("race3d_click_ok", R.raw.race3d_click_ok, null);
        if (isOggPathEnabled()) {
            this.bgMusic = new MediaPlayerUtil(this.context, String.valueOf(StoragePaths.rawDir()) + "race3d_choose_car_bg.ogg", 0, true, 1);
        } else {
            this.bgMusic = new MediaPlayerUtil(this.context, null, R.raw.race3d_choose_car_bg, true, 0);
        }
    }

    /**
     * isMusicFlag adds 2 and isMusicPlaying adds 1, so flag on with music off gives 2, and both on
     * give 3. Exactly one of the four checks matches, and the result is also kept in soundState.
     */
    private int computeSoundState() {
        if (!GameData.isMusicFlag() && !GameData.isMusicPlaying()) {
            this.soundState = 0;
        }
        if (!GameData.isMusicFlag() && GameData.isMusicPlaying()) {
            this.soundState = 1;
        }
        if (GameData.isMusicFlag() && !GameData.isMusicPlaying()) {
            this.soundState = 2;
        }
        if (GameData.isMusicFlag() && GameData.isMusicPlaying()) {
            this.soundState = 3;
        }
        return this.soundState;
    }

    public int getEffectId(String name) {
        return this.effectManager.getEffectId(name);
    }

    /**
     * The loop value is passed through unchanged, with the manager's third argument fixed to true.
     * Returns whatever the effect manager returns.
     */
    public int playEffect(String name, int loop) {
        return this.effectManager.play(name, loop, true);
    }

    /** Plays a one-shot effect, such as a button click. */
    public int playSound(String name) {
        return playEffect(name, 0);
    }

    public MediaPlayerUtil getBgMusic() {
        return this.bgMusic;
    }

    /**
     * true silences effects and music and sets playing. false restores sound by state: state 1
     * unsilences only the music, states 0 and 3 unsilence both, and state 2 only the effects.
     * Whenever music is unsilenced it is also started if its play state is 0. For example, flag
     * off and music on gives state 1, so only the music comes back.
     */
    public void setMusicEnabled(boolean enabled) {
        int state = this.computeSoundState();
        if (enabled) {
            this.effectManager.setSilence(true);
            if (this.bgMusic != null) {
                this.bgMusic.setSilence(true);
            }
            this.playing = true;
        } else {
            switch (state) {
                case 1: {
                    if (this.bgMusic != null) {
                        this.bgMusic.setSilence(false);
                    }
                    if (this.bgMusic != null && this.bgMusic.getPlayState() == 0) {
                        this.bgMusic.play();
                    }
                    this.playing = false;
                    break;
                }
                case 0: 
                case 3: {
                    this.effectManager.setSilence(false);
                    if (this.bgMusic != null) {
                        this.bgMusic.setSilence(false);
                    }
                    if (this.bgMusic != null && this.bgMusic.getPlayState() == 0) {
                        this.bgMusic.play();
                    }
                    this.playing = false;
                    break;
                }
                case 2: {
                    this.effectManager.setSilence(false);
                    this.playing = false;
                    break;
                }
            }
        }
    }

    public int getEffectStatus(String name) {
        return this.effectManager.getStatus(name);
    }

    public void pauseEffect(String name) {
        this.effectManager.pause(name);
    }

    public void resumeEffect(String name) {
        this.effectManager.resume(name);
    }

    /**
     * Suspending while sound is live (playing false) silences both. Any other call restores sound
     * by state as setMusicEnabled(false) does, but every case breaks when playing is true, so
     * after a full mute nothing changes. playing itself is never updated here, and bgMusic must be
     * non-null.
     */
    public void setSuspended(boolean suspended) {
        int state = this.computeSoundState();
        this.suspended = suspended;
        if (suspended && !this.playing) {
            this.effectManager.setSilence(true);
            this.bgMusic.setSilence(true);
        } else {
            switch (state) {
                case 1: {
                    if (this.playing) break;
                    this.bgMusic.setSilence(false);
                    if (this.bgMusic.getPlayState() != 0) break;
                    this.bgMusic.play();
                    break;
                }
                case 0: 
                case 3: {
                    if (this.playing) break;
                    this.effectManager.setSilence(false);
                    this.bgMusic.setSilence(false);
                    if (this.bgMusic.getPlayState() != 0) break;
                    this.bgMusic.play();
                    break;
                }
                case 2: {
                    if (this.playing) break;
                    this.effectManager.setSilence(false);
                    break;
                }
            }
        }
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    /**
     * Maps the flags straight to silence: isMusicFlag off silences the effects and isMusicPlaying
     * off silences the music. For example, state 2 keeps effects and mutes music. playing is true
     * only in state 0, where both are silenced.
     */
    public void applySoundState() {
        int state = this.computeSoundState();
        LOG.info("soundManager initSoundState = " + state);
        switch (state) {
            case 0: {
                this.effectManager.setSilence(true);
                if (this.bgMusic != null) {
                    this.bgMusic.setSilence(true);
                }
                this.playing = true;
                break;
            }
            case 1: {
                this.effectManager.setSilence(true);
                if (this.bgMusic != null) {
                    this.bgMusic.setSilence(false);
                }
                this.playing = false;
                break;
            }
            case 2: {
                this.effectManager.setSilence(false);
                if (this.bgMusic != null) {
                    this.bgMusic.setSilence(true);
                }
                this.playing = false;
                break;
            }
            case 3: {
                this.effectManager.setSilence(false);
                if (this.bgMusic != null) {
                    this.bgMusic.setSilence(false);
                }
                this.playing = false;
                break;
            }
            default: {
                this.playing = false;
            }
        }
    }

    public void unloadEffect(String name) {
        this.effectManager.unload(name);
    }

    /**
     * Music is stopped before it is released; bgMusic may be null, but effectManager may not.
     */
    public void releaseSounds() {
        this.effectManager.release();
        if (this.bgMusic != null) {
            this.bgMusic.stop();
            this.bgMusic.release();
        }
    }
}
