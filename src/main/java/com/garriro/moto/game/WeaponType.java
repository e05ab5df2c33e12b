/*
 * Effect kinds; Weapon's setup handles every value except Landmine and Type_end.
 */
package com.garriro.moto.game;

public enum WeaponType {
    Rocket, 
    Landmine, 
    Shield, 
    Accelerator, 
    Explosion, 

    CarShadow,
    MotoShadow,
    ShieldShadow,

    Type_end;
}
