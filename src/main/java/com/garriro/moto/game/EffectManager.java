/*
 * Keeps one template Weapon for each effect kind, built once in the constructor, plus a list of
 * live clones made from those templates for particular targets. addEffect clones a template,
 * numbers the clone and appends it to the list. update advances the live effects and releases each
 * one whose own update returns false. The lookup and remove methods find live effects by target
 * reference and kind, or by rocket name.
 */
package com.garriro.moto.game;

import android.content.Context;

import com.garriro.moto.track.TrackMover;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

public class EffectManager {

	Context context;
	World world;
	/**
	 * Number handed to each new effect; it starts at 0 and only grows, since no shown code resets
	 * it.
	 */
	int nextIndex;
	Weapon shieldEffect;
	Weapon rocketEffect;
	Weapon acceleratorEffect;
	Weapon explosionEffect;
	Weapon carShadowEffect;
	Weapon motoShadowEffect;
	Weapon shieldShadowEffect;
	
	/**
	 * Live effects in creation order, newest last, filled by addEffect; each one taken out is also
	 * released.
	 */
	List effects = new ArrayList();
	
	public EffectManager(Object3D model, Context context, World world) {
		this.context = context;
		this.world = world;
		
		shieldEffect = new Weapon(WeaponType.Shield, this.context, this.world);
		rocketEffect = new Weapon(WeaponType.Rocket, this.context, this.world);
		acceleratorEffect = new Weapon(WeaponType.Accelerator, this.context, this.world);
		explosionEffect = new Weapon(WeaponType.Explosion, this.context, this.world);
		carShadowEffect = new Weapon(WeaponType.CarShadow, this.context, this.world);
		motoShadowEffect = new Weapon(WeaponType.MotoShadow, this.context, this.world);
		shieldShadowEffect = new Weapon(WeaponType.ShieldShadow, this.context, this.world);
	}
	
	private Weapon getEffect(WeaponType type) {
		Weapon result = null;
		
		switch (type) {
			case Rocket:
				result = rocketEffect;
				break;
			case Shield:
				result = shieldEffect;
				break;
			case Accelerator:
				result = acceleratorEffect;
				break;
			case Explosion:
				result = explosionEffect;
				break;
			case CarShadow:
				result = carShadowEffect;
				break;
			case MotoShadow:
				result = motoShadowEffect;
				break;
			case ShieldShadow:
				result = shieldShadowEffect;
				break;
		}
		
		return result;
	}
	
	public Weapon updateEffectTarget(TrackMover target, TrackMover owner, WeaponType type) {
		Weapon result = null;
		
		result = addEffect(target, type);
		
		if (result != null) {
			result.setOwner(owner);
		}
		
		return result;
	}
	
	/** Advances every effect by delta ms and drops the finished ones. */
	public void update(int delta) {
		// Non-rocket effects advance with restart false, then rockets with restart true; a delta
		// of 0 or less advances nothing.
		removeNonRocketEffects(delta);
		removeRocketEffects(delta, true);
	}

	public Weapon addEffect(TrackMover target, WeaponType type) {
		Weapon result = getEffect(type).cloneFor(target);
		
		result.setIndex(nextIndex++);
		
		effects.add(result);
		
		return result;
	}

	public void removeNonRocketEffects(int delta) {
		if (delta <= 0)
			return;
		
		// Walks backwards so removing the current entry never shifts entries still to be visited.
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);
			
			if (w.getType() != WeaponType.Rocket) {
				// A false result from update means the effect has ended, so it leaves the list and
				// is released.
				if (!w.update(delta, false)) {
					effects.remove(w);
					w.release();
				}
			}
		}
	}
	
	public void removeRocketEffects(int delta, boolean restart) {
		if (delta <= 0)
			return;
		
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);
			
			if (w.getType() == WeaponType.Rocket) {
				if (!w.update(delta, restart)) {
					effects.remove(w);
					w.release();
				}
			}
		}
	}
	
	public void removeEffectsByTag(String tag) {
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);

			// equals is called on tag, so tag must not be null; an effect whose rocket name is
			// null simply does not match.
			if (tag.equals(w.getRocketName())) {
				effects.remove(w);
				w.release();
			}
		}
	}
	
	public boolean hasEffect(TrackMover target, WeaponType type) {
		boolean result = false;
		
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);
			
			if (w.getCar() == target && w.getType() == type) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	public Weapon findEffect(TrackMover target, WeaponType type) {
		Weapon result = null;
		
		// Matches the target by reference and scans from the end, so the newest match wins: with
		// two Shield effects on one car at list positions 3 and 7, the one at 7 is returned.
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);
			
			if (w.getCar() == target && w.getType() == type) {
				result = w;
				break;
			}
		}
		
		return result;
	}
	
	public void removeEffect(TrackMover target, WeaponType type) {
		for (int i = effects.size() - 1; i >= 0; i--) {
			Weapon w = (Weapon) effects.get(i);
			
			// Unlike findEffect, this does not stop early; it removes and releases every match for
			// that target and kind.
			if (w.getCar() == target && w.getType() == type) {
				effects.remove(w);
				w.release();
			}
		}
	}
}
